/*
 * Coroutine body that requests referral data from CaptainService and wires the resulting Single to
 * the caller's LiveData. Success goes through LiveDataPoster with code 10, and errors go through
 * ToastErrorConsumer kind 0, which posts a mapped ERROR message. invokeSuspend finishes in one
 * step because it only subscribes, so the result is posted later when the Single emits.
 */
package app.ui.home;

import androidx.lifecycle.MutableLiveData;

import app.base.LiveDataPoster;
import app.coroutines2.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.Single;
import data.Resource;
import kotlin.ResultKt;

import zaad.brisk.android.models.ReferralResponse;

@DebugMetadata(c = "zaad.brisk.android.ui.home.HomeViewModel$getReferral$1$1", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class ReferralFetchContinuation extends SuspendLambda implements Function2 {
    public final HomeViewModel this$0;
    public final MutableLiveData<Resource<ReferralResponse>> $liveData;

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance bound to the given completion through create, then runs its body
        // with Unit as the resume value.
        return ((ReferralFetchContinuation) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value it was resumed with is a failed Result.
        ResultKt.throwOnFailure(obj);
        HomeViewModel homeViewModel = this.this$0;
        Single single = homeViewModel.service.getReferral();
        MutableLiveData<Resource<ReferralResponse>> liveData;
        LiveDataPoster liveDataPoster = new LiveDataPoster(liveData = this.$liveData, 10);
        ToastErrorConsumer toastErrorConsumer = new ToastErrorConsumer(liveData, homeViewModel, 0);
        // getClass() throws NullPointerException here if getReferral returned null, before any
        // subscription is made.
        single.getClass();
        single.subscribe(new ConsumerSingleObserver<>(liveDataPoster, toastErrorConsumer));
        return Unit.INSTANCE;
    }

    public ReferralFetchContinuation(HomeViewModel homeViewModel, MutableLiveData<Resource<ReferralResponse>> liveData, Continuation<? super ReferralFetchContinuation> completion) {
        super(completion);
        this.this$0 = homeViewModel;
        this.$liveData = liveData;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // The copy keeps the same view model and LiveData, so every run posts to the LiveData the
        // caller holds.
        return (Continuation<Unit>) (Continuation) new ReferralFetchContinuation(this.this$0, this.$liveData, (Continuation) completion);
    }
}
