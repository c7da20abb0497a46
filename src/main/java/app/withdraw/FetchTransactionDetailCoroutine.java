/*
 * Requests the detail of one withdrawal transaction as a coroutine body and routes the result into
 * a LiveData. invoke goes through create, which copies the view model, transaction id and LiveData
 * into a new instance with the given completion, then runs invokeSuspend once. The success
 * consumer and the error handler both target the same LiveData, so an observer sees exactly one of
 * the two outcomes for each subscription.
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

@DebugMetadata(c = "zaad.brisk.android.ui.withdraw.WithDrawHistoryViewModel$fetchTransactionDetail$1$1", f = "WithDrawHistoryViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchTransactionDetailCoroutine extends SuspendLambda implements Function2 {
    public final WithDrawHistoryViewModel viewModel;
    public final int transactionId;
    public final MutableLiveData<Resource<WithdrawTransaction>> liveData;

    @Override
    public final Object invokeSuspend(Object $result) {
        // Propagates a failed resume value as an exception before any request is made.
        ResultKt.throwOnFailure($result);
        WithDrawHistoryViewModel viewModel = this.viewModel;
        Single single = viewModel.service.getWithdrawDetail(this.transactionId);
        MutableLiveData<Resource<WithdrawTransaction>> liveData = this.liveData;
        LiveDataPoster onSuccess = new LiveDataPoster(liveData, 17);
        // Kind 1 selects the second branch of WithdrawErrorHandler, which posts ERROR with the
        // message mapped by the view model.
        WithdrawErrorHandler onError = new WithdrawErrorHandler(liveData, viewModel, 1);
        // Throws NullPointerException if getWithdrawDetail returned null, before anything is
        // subscribed.
        single.getClass();
        single.subscribe(onSuccess, onError);
        // Unit is returned at once; the detail or the error is delivered later through the
        // consumers.
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((FetchTransactionDetailCoroutine) (Object) create((CoroutineScope) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object o, Continuation<?> completion) {
        // The scope argument is ignored; only the completion differs between the new instance and
        // this one.
        return (Continuation<Unit>) (Continuation) new FetchTransactionDetailCoroutine(this.viewModel, this.transactionId, this.liveData, (Continuation) completion);
    }

    public FetchTransactionDetailCoroutine(WithDrawHistoryViewModel withDrawHistoryViewModel, int id, MutableLiveData<Resource<WithdrawTransaction>> mutableLiveData, Continuation<? super FetchTransactionDetailCoroutine> completion) {
        super(completion);
        this.viewModel = withDrawHistoryViewModel;
        this.transactionId = id;
        this.liveData = mutableLiveData;
    }
}
