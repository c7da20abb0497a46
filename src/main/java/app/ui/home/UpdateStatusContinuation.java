/*
 * Coroutine body behind HomeViewModel.updateStatus that sends the status through CaptainService
 * and routes the Single's outcome into the LiveData the caller got back. Success is posted through
 * LiveDataPoster with code 11, and errors go through ToastErrorConsumer kind 1 as a mapped ERROR
 * message. The body only subscribes, so it completes in one step and the outcome arrives later.
 */
package app.ui.home;

import androidx.lifecycle.MutableLiveData;

import app.base.LiveDataPoster;
import app.coroutines2.SuspendLambda;
import io.reactivex.Single;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import data.Resource;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

import zaad.brisk.android.models.captian.CaptainStatus;

@DebugMetadata(c = "zaad.brisk.android.ui.home.HomeViewModel$updateStatus$1$1", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateStatusContinuation extends SuspendLambda implements Function2 {
    public final HomeViewModel this$0;
    public final CaptainStatus $status;
    public final MutableLiveData<Resource<Object>> $liveData;

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance through create for the given completion, then runs its body with
        // Unit.
        return ((UpdateStatusContinuation) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public UpdateStatusContinuation(HomeViewModel homeViewModel, CaptainStatus captainStatus, MutableLiveData<Resource<Object>> liveData, Continuation<? super UpdateStatusContinuation> completion) {
        super(completion);
        this.this$0 = homeViewModel;
        this.$status = captainStatus;
        this.$liveData = liveData;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // The status and the LiveData carry over, so the new instance sends the same status and
        // posts to the caller's LiveData.
        CaptainStatus captainStatus = this.$status;
        MutableLiveData<Resource<Object>> liveData = this.$liveData;
        return (Continuation<Unit>) (Continuation) new UpdateStatusContinuation(this.this$0, captainStatus, liveData, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failed Result, so no request is sent in that case.
        ResultKt.throwOnFailure(obj);
        HomeViewModel homeViewModel = this.this$0;
        // The status is sent as its enum constant name, so CaptainStatus.READY is sent as "READY".
        Single single = homeViewModel.service.updateStatus(this.$status.name());
        MutableLiveData<Resource<Object>> liveData;
        LiveDataPoster liveDataPoster = new LiveDataPoster(liveData = this.$liveData, 11);
        ToastErrorConsumer toastErrorConsumer = new ToastErrorConsumer(liveData, homeViewModel, 1);
        // getClass() throws NullPointerException if updateStatus returned null, before
        // subscribing.
        single.getClass();
        single.subscribe(new ConsumerSingleObserver<>(liveDataPoster, toastErrorConsumer));
        return Unit.INSTANCE;
    }
}
