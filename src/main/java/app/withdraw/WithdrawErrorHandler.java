/*
 * Acts as the RxJava error consumer for the withdrawal requests. It turns the incoming Throwable
 * into a message through the view model's mapErrorMessage and posts it with ERROR status onto the
 * LiveData it was built with. The coroutine classes pass kinds 0 to 3, and every kind runs the
 * same steps, so the LiveData type only has to accept a Resource carrying an error message.
 */
package app.withdraw;

import app.base.ResourcePoster;
import data.Resource;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

public final class WithdrawErrorHandler implements Consumer {
    @Override
    public final void accept(Object t) {
        // The cast to Throwable holds because this consumer is only registered as the error
        // callback of subscribe.
        switch (this.kind) {
            case 0: {
                Throwable throwable = (Throwable) t;
                String mapErrorMessage = this.viewModel.mapErrorMessage(throwable);
                // Passes ERROR with the message, which the history observer treats as a failure
                // and shows as a toast.
                ResourcePoster.post(Resource.Status.ERROR, mapErrorMessage, this.liveData);
                break;
            }
            case 1: {
                Throwable throwable = (Throwable) t;
                String mapErrorMessage = this.viewModel.mapErrorMessage(throwable);
                ResourcePoster.post(Resource.Status.ERROR, mapErrorMessage, this.liveData);
                break;
            }
            case 2: {
                Throwable throwable = (Throwable) t;
                String mapErrorMessage = this.viewModel.mapErrorMessage(throwable);
                ResourcePoster.post(Resource.Status.ERROR, mapErrorMessage, this.liveData);
                break;
            }
            default: {
                Throwable throwable = (Throwable) t;
                String mapErrorMessage = this.viewModel.mapErrorMessage(throwable);
                ResourcePoster.post(Resource.Status.ERROR, mapErrorMessage, this.liveData);
                break;
            }
        }
    }
    /**
     * Any int is accepted; values other than 0, 1 and 2 take the default branch.
     */
    private final int kind;
    private final MutableLiveData liveData;
    private final WithDrawHistoryViewModel viewModel;

    public WithdrawErrorHandler(MutableLiveData liveData, WithDrawHistoryViewModel viewModel, int kind) {
        this.kind = kind;
        this.liveData = liveData;
        this.viewModel = viewModel;
    }
}
