/*
 * Each kind, including the default, takes the same path: the Throwable goes through
 * mapErrorMessage, and the resulting message is not posted to any LiveData here.
 */
package app.auth;

import io.reactivex.functions.Consumer;

// Error callback of AuthViewModel's init calls; the error goes through the view model's message mapping.
public final class AuthErrorHandler implements Consumer {
    public final AuthViewModel viewModel;
    public final int kind;

    public AuthErrorHandler(AuthViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                viewModel.mapErrorMessage((Throwable) o);
                break;
            case 1:
                viewModel.mapErrorMessage((Throwable) o);
                break;
            case 2:
                viewModel.mapErrorMessage((Throwable) o);
                break;
            default:
                viewModel.mapErrorMessage((Throwable) o);
                break;
        }
    }
}
