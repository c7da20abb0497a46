package app.ui.home;

import androidx.lifecycle.MutableLiveData;

import app.base.LiveDataPoster;
import blocks.BlockMetadata;
import blocks.SuspendBlock;
import continuations.Resumable;
import core.Empty;
import functions.BinaryFunction;
import observers.ConsumerObserver;
import reactive.SingleTask;
import resource.Resource;
import results.ResultChecks;
import scopes.TaskScope;

import zaad.brisk.android.models.captian.CaptainStatus;

/**
 * Suspend block behind updateStatus. It sends the captured status and routes success to
 * LiveDataPoster and errors to ToastErrorConsumer, both writing the captured liveData.
 */
@BlockMetadata(c = "zaad.brisk.android.ui.home.HomeViewModel$updateStatus$1$1", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateStatusContinuation extends SuspendBlock implements BinaryFunction {
    public final HomeViewModel this$0;
    public final CaptainStatus $status;
    public final MutableLiveData<Resource<Object>> $liveData;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateStatusContinuation) (Object) create((TaskScope) obj, (Resumable) obj2)).invokeSuspend(Empty.INSTANCE);
    }

    public UpdateStatusContinuation(HomeViewModel homeViewModel, CaptainStatus captainStatus, MutableLiveData<Resource<Object>> liveData, Resumable<? super UpdateStatusContinuation> completion) {
        super(completion);
        this.this$0 = homeViewModel;
        this.$status = captainStatus;
        this.$liveData = liveData;
    }

    @Override
    public final Resumable<Empty> create(Object obj, Resumable<?> completion) {
        // The new instance carries the same status and liveData, so every run writes to the
        // LiveData the caller got back.
        CaptainStatus captainStatus = this.$status;
        MutableLiveData<Resource<Object>> liveData = this.$liveData;
        return (Resumable<Empty>) (Resumable) new UpdateStatusContinuation(this.this$0, captainStatus, liveData, (Resumable) completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultChecks.throwOnFailure(obj);
        HomeViewModel homeViewModel = this.this$0;
        // The status goes out as its enum constant name, so renaming a CaptainStatus constant
        // changes the value updateStatus sends.
        SingleTask single = homeViewModel.service.updateStatus(this.$status.name());
        MutableLiveData<Resource<Object>> liveData;
        LiveDataPoster liveDataPoster = new LiveDataPoster(liveData = this.$liveData, 11);
        ToastErrorConsumer toastErrorConsumer = new ToastErrorConsumer(liveData, homeViewModel, 1);
        // getClass on a null single throws here, before anything subscribes.
        single.getClass();
        single.subscribe(new ConsumerObserver<>(liveDataPoster, toastErrorConsumer));
        // Returns right after subscribing. The result reaches liveData through the observer.
        return Empty.INSTANCE;
    }
}
