/*
 * Runs one cancel-withdrawal call as a coroutine body. create copies the captured view model,
 * transaction id and LiveData into a fresh instance bound to a completion. invoke calls create and
 * then invokeSuspend. invokeSuspend subscribes to the service's Single with a success consumer and
 * an error handler, and both write to the same LiveData.
 */
package app.withdraw;

import androidx.lifecycle.MutableLiveData;

import app.base.LiveDataPoster;
import data.Resource;
import app.coroutines2.SuspendLambda;

import io.reactivex.Single;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import zaad.brisk.android.models.WithdrawTransaction;

@DebugMetadata(c = "zaad.brisk.android.ui.withdraw.WithDrawHistoryViewModel$cancelTransaction$1$1", f = "WithDrawHistoryViewModel.kt", l = {}, m = "invokeSuspend")
public final class CancelTransactionCoroutine extends SuspendLambda implements Function2 {
    public final WithDrawHistoryViewModel viewModel;
    public final int transactionId;
    public final MutableLiveData<Resource<WithdrawTransaction>> liveData;

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the coroutine was resumed with a failed Result; on the first run the value
        // is Unit, so execution continues.
        ResultKt.throwOnFailure($result);
        WithDrawHistoryViewModel viewModel = this.viewModel;
        Single single = viewModel.service.cancelWithdraw(this.transactionId);
        MutableLiveData<Resource<WithdrawTransaction>> liveData = this.liveData;
        LiveDataPoster onSuccess = new LiveDataPoster(liveData, 16);
        // Kind 0 picks the first branch of the handler, which turns the throwable into a message
        // through the view model and posts ERROR onto this LiveData.
        WithdrawErrorHandler onError = new WithdrawErrorHandler(liveData, viewModel, 0);
        // Throws NullPointerException here if the service returned null, so subscribe is never
        // reached with a null source.
        single.getClass();
        single.subscribe(onSuccess, onError);
        // Returns right after subscribing, with no suspension point; the outcome reaches the
        // LiveData later through the two consumers.
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Each invocation builds its own instance through create, so the captured fields are never
        // shared between two runs.
        return ((CancelTransactionCoroutine) (Object) create((CoroutineScope) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object o, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CancelTransactionCoroutine(this.viewModel, this.transactionId, this.liveData, (Continuation) completion);
    }

    public CancelTransactionCoroutine(WithDrawHistoryViewModel withDrawHistoryViewModel, int id, MutableLiveData<Resource<WithdrawTransaction>> mutableLiveData, Continuation<? super CancelTransactionCoroutine> completion) {
        super(completion);
        this.viewModel = withDrawHistoryViewModel;
        this.transactionId = id;
        this.liveData = mutableLiveData;
    }
}
