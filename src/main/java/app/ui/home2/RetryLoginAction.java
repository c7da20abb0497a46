/*
 * Callback given to the non-cancelable app update dialog: when run, it goes through the activity's
 * location permission step again, with a new ReprocessIntentAction as that step's callback.
 */
package app.ui.home2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zaad.brisk.android.ui.SignInActivity;

public final class RetryLoginAction extends Lambda implements Function0 {
    public final SignInActivity activity;

    @Override
    public final Object invoke() {
        SignInActivity signInActivity = this.activity;
        signInActivity.ensureLocationPermission(new ReprocessIntentAction(signInActivity));
        return Unit.INSTANCE;
    }

    public RetryLoginAction(SignInActivity signInActivity) {
        super(0);
        this.activity = signInActivity;
    }
}
