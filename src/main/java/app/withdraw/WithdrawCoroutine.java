/*
 * Submits a withdrawal as a coroutine body. It packs the amount, method id and detail text into a
 * WithdrawRequest, sends it through the view model's service and routes the reply into a LiveData
 * of Object. invoke always goes through create, which copies all five captured values into a new
 * instance with the given completion. invokeSuspend then subscribes once and returns Unit without
 * suspending.
 */
package app.withdraw;

import androidx.lifecycle.MutableLiveData;

import app.base.LiveDataPoster;
import services.CaptainService;
import data.Resource;
import app.coroutines2.SuspendLambda;

import io.reactivex.Single;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import zaad.brisk.android.models.WithdrawRequest;

@DebugMetadata(c = "zaad.brisk.android.ui.withdraw.WithDrawHistoryViewModel$withdraw$1$1", f = "WithDrawHistoryViewModel.kt", l = {}, m = "invokeSuspend")
public final class WithdrawCoroutine extends SuspendLambda implements Function2 {
    public final WithDrawHistoryViewModel viewModel;
    public final float amount;
    public final int methodId;
    public final String detail;
    public final MutableLiveData<Resource<Object>> liveData;

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows when the coroutine is resumed with a failure, so no request is sent in that
        // case.
        ResultKt.throwOnFailure($result);
        WithDrawHistoryViewModel viewModel = this.viewModel;
        CaptainService service = viewModel.service;
        // The request is built at run time from the captured fields; amount stays a float and
        // detail may be whatever String the caller captured, including null.
        Single single = service.withdraw(new WithdrawRequest(this.amount, this.methodId, this.detail));
        MutableLiveData<Resource<Object>> liveData = this.liveData;
        LiveDataPoster onSuccess = new LiveDataPoster(liveData, 19);
        // Kind 3 falls into the default branch of WithdrawErrorHandler, which posts ERROR with the
        // mapped message onto this LiveData.
        WithdrawErrorHandler onError = new WithdrawErrorHandler(liveData, viewModel, 3);
        // Throws NullPointerException if the service returned null, before subscribing.
        single.getClass();
        single.subscribe(onSuccess, onError);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((WithdrawCoroutine) (Object) create((CoroutineScope) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object o, Continuation<?> completion) {
        // Carries amount, method id and detail unchanged into the new instance, so a rerun sends
        // the same request.
        return (Continuation<Unit>) (Continuation) new WithdrawCoroutine(this.viewModel, this.amount, this.methodId, this.detail, this.liveData, (Continuation) completion);
    }

    public WithdrawCoroutine(WithDrawHistoryViewModel withDrawHistoryViewModel, float amount, int methodId, String detail, MutableLiveData<Resource<Object>> mutableLiveData, Continuation<? super WithdrawCoroutine> completion) {
        super(completion);
        this.viewModel = withDrawHistoryViewModel;
        this.amount = amount;
        this.methodId = methodId;
        this.detail = detail;
        this.liveData = mutableLiveData;
    }
}
