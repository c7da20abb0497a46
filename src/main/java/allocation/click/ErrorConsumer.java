package allocation.click;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import app.base.ResourcePoster;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns a request failure into an error result on liveData. Kind 0 is used for accept, 1 for
 * fetching an allocation and 2 for order detail. Every kind currently behaves the same way.
 */
public final class ErrorConsumer implements Consumer {
    public final int kind;
    public final MutableLiveData liveData;
    /**
     * The view model whose mapErrorMessage supplies the text shown to the user.
     */
    public final OrdersViewModel messageMapper;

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
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullExpressionValue(th, "it");
                String msg = baseViewModel.mapErrorMessage(th);
                Intrinsics.checkNotNullParameter(msg, "msg");
                // Status 0 is the value the observers treat as an error.
                ResourcePoster.post(0, msg, liveData);
                return;
            }
            case 1: {
                Throwable th2 = (Throwable) obj;
                Intrinsics.checkNotNullExpressionValue(th2, "it");
                String msg2 = baseViewModel.mapErrorMessage(th2);
                Intrinsics.checkNotNullParameter(msg2, "msg");
                ResourcePoster.post(0, msg2, liveData);
                return;
            }
            case 2: {
                Throwable th3 = (Throwable) obj;
                Intrinsics.checkNotNullExpressionValue(th3, "it");
                String msg3 = baseViewModel.mapErrorMessage(th3);
                Intrinsics.checkNotNullParameter(msg3, "msg");
                ResourcePoster.post(0, msg3, liveData);
                return;
            }
            case 3: {
                Throwable th4 = (Throwable) obj;
                Intrinsics.checkNotNullExpressionValue(th4, "it");
                String msg4 = baseViewModel.mapErrorMessage(th4);
                Intrinsics.checkNotNullParameter(msg4, "msg");
                ResourcePoster.post(0, msg4, liveData);
                return;
            }
            case 4: {
                Throwable th5 = (Throwable) obj;
                Intrinsics.checkNotNullExpressionValue(th5, "it");
                String msg5 = baseViewModel.mapErrorMessage(th5);
                Intrinsics.checkNotNullParameter(msg5, "msg");
                ResourcePoster.post(0, msg5, liveData);
                return;
            }
            case 5: {
                Throwable th6 = (Throwable) obj;
                Intrinsics.checkNotNullExpressionValue(th6, "it");
                String msg6 = baseViewModel.mapErrorMessage(th6);
                Intrinsics.checkNotNullParameter(msg6, "msg");
                ResourcePoster.post(0, msg6, liveData);
                return;
            }
            default: {
                Throwable th7 = (Throwable) obj;
                Intrinsics.checkNotNullExpressionValue(th7, "it");
                String msg7 = baseViewModel.mapErrorMessage(th7);
                Intrinsics.checkNotNullParameter(msg7, "msg");
                ResourcePoster.post(0, msg7, liveData);
                return;
            }
        }
    }
}
