/*
 * Acts as the error callback of Single.subscribe for the allocation coroutines, turning a
 * throwable into an error Resource on a LiveData. The accept, fetch-allocation and order-detail
 * coroutines create it with kinds 0, 1 and 2 and pass the same LiveData they give their success
 * consumer, so one LiveData carries both outcomes of one request. Every case, including the
 * default, runs the same steps, so the kind value does not change the result.
 */
package allocation.click;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import app.base.ResourcePoster;
import data.Resource;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorConsumer implements Consumer {
    /**
     * Chooses the branch in accept; values 0 to 5 have their own case, any other value falls to
     * default, and all bodies are identical.
     */
    public final int kind;
    public final MutableLiveData liveData;
    /**
     * The view model whose mapErrorMessage supplies the text shown to the user.
     */
    public final OrdersViewModel messageMapper;

    /**
     * The third argument becomes kind; liveData receives the posted error Resource.
     */
    public ErrorConsumer(MutableLiveData liveData, OrdersViewModel ordersViewModel, int i) {
        this.kind = i;
        this.liveData = liveData;
        this.messageMapper = ordersViewModel;
    }

    // Posts an error resource carrying the view model's message for the throwable
    @Override
    public final void accept(Object obj) {
        MutableLiveData liveData = this.liveData;
        BaseViewModel baseViewModel = this.messageMapper;
        switch (this.kind) {
            case 0: {
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullExpressionValue(error, "it");
                // mapErrorMessage must return a non-null string: checkNotNullParameter throws
                // NullPointerException on null, and nothing is posted in that case.
                String msg = baseViewModel.mapErrorMessage(error);
                Intrinsics.checkNotNullParameter(msg, "msg");
                // The LiveData's observer decides how this error is shown; for the allocation
                // dialog that is a toast with msg.
                ResourcePoster.post(Resource.Status.ERROR, msg, liveData);
                return;
            }
            case 1: {
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullExpressionValue(error, "it");
                String msg = baseViewModel.mapErrorMessage(error);
                Intrinsics.checkNotNullParameter(msg, "msg");
                ResourcePoster.post(Resource.Status.ERROR, msg, liveData);
                return;
            }
            case 2: {
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullExpressionValue(error, "it");
                String msg = baseViewModel.mapErrorMessage(error);
                Intrinsics.checkNotNullParameter(msg, "msg");
                ResourcePoster.post(Resource.Status.ERROR, msg, liveData);
                return;
            }
            case 3: {
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullExpressionValue(error, "it");
                String msg = baseViewModel.mapErrorMessage(error);
                Intrinsics.checkNotNullParameter(msg, "msg");
                ResourcePoster.post(Resource.Status.ERROR, msg, liveData);
                return;
            }
            case 4: {
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullExpressionValue(error, "it");
                String msg = baseViewModel.mapErrorMessage(error);
                Intrinsics.checkNotNullParameter(msg, "msg");
                ResourcePoster.post(Resource.Status.ERROR, msg, liveData);
                return;
            }
            case 5: {
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullExpressionValue(error, "it");
                String msg = baseViewModel.mapErrorMessage(error);
                Intrinsics.checkNotNullParameter(msg, "msg");
                ResourcePoster.post(Resource.Status.ERROR, msg, liveData);
                return;
            }
            default: {
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullExpressionValue(error, "it");
                String msg = baseViewModel.mapErrorMessage(error);
                Intrinsics.checkNotNullParameter(msg, "msg");
                ResourcePoster.post(Resource.Status.ERROR, msg, liveData);
                return;
            }
        }
    }
}
