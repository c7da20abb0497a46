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

import zaad.brisk.android.models.ReferralResponse;

/**
 * Suspend block behind HomeViewModel's referral request. A success goes to LiveDataPoster and an
 * error to ToastErrorConsumer, and both write the same liveData.
 */
@BlockMetadata(c = "zaad.brisk.android.ui.home.HomeViewModel$getReferral$1$1", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class ReferralFetchContinuation extends SuspendBlock implements BinaryFunction {
    public final HomeViewModel this$0;
    public final MutableLiveData<Resource<ReferralResponse>> $liveData;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReferralFetchContinuation) (Object) create((TaskScope) obj, (Resumable) obj2)).invokeSuspend(Empty.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result handed in is rethrown before the request starts.
        ResultChecks.throwOnFailure(obj);
        HomeViewModel homeViewModel = this.this$0;
        SingleTask single = homeViewModel.service.getReferral();
        MutableLiveData<Resource<ReferralResponse>> liveData;
        LiveDataPoster liveDataPoster = new LiveDataPoster(liveData = this.$liveData, 10);
        ToastErrorConsumer toastErrorConsumer = new ToastErrorConsumer(liveData, homeViewModel, 0);
        // getClass on a null single throws here, before anything subscribes.
        single.getClass();
        single.subscribe(new ConsumerObserver<>(liveDataPoster, toastErrorConsumer));
        // Returns as soon as it has subscribed. The referral arrives later through the observer,
        // not through this return value.
        return Empty.INSTANCE;
    }

    public ReferralFetchContinuation(HomeViewModel homeViewModel, MutableLiveData<Resource<ReferralResponse>> liveData, Resumable<? super ReferralFetchContinuation> completion) {
        super(completion);
        this.this$0 = homeViewModel;
        this.$liveData = liveData;
    }

    // Each call builds a new instance bound to the given completion, so every invoke runs on its
    // own copy.
    @Override
    public final Resumable<Empty> create(Object obj, Resumable<?> completion) {
        return (Resumable<Empty>) (Resumable) new ReferralFetchContinuation(this.this$0, this.$liveData, (Resumable) completion);
    }
}
