/*
 * Loads one page of wallet transactions. invokeSuspend asks captainService for the page held in
 * page and subscribes once, posting the result to $liveData through LiveDataPoster or the mapped
 * error through ErrorConsumer kind 0. Nothing suspends, so invokeSuspend returns Unit before the
 * response arrives.
 */
package app.wallet;

import androidx.lifecycle.MutableLiveData;

import app.base.LiveDataPoster;
import data.Resource;
import app.network.ApiResponse;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import app.coroutines2.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.jvm.functions.Function2;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import zaad.brisk.android.models.Transaction;

@DebugMetadata(c = "zaad.brisk.android.ui.wallet.WalletViewModel$fetchTransactions$1$1", f = "WalletViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchTransactionsContinuation extends SuspendLambda implements Function2 {
    public final WalletViewModel viewModel;
    // Passed unchanged to getTransactions and copied into each instance made by create.
    public final int page;
    public final MutableLiveData<Resource<ApiResponse<Transaction>>> $liveData;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh copy through create and runs it at once with Unit.INSTANCE.
        return ((FetchTransactionsContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FetchTransactionsContinuation(viewModel, page, $liveData, (Continuation) continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed incoming result before the request is sent.
        ResultKt.throwOnFailure(obj);
        WalletViewModel walletViewModel = viewModel;
        // ConsumerSingleObserver calls exactly one of the two consumers. The success value goes to
        // LiveDataPoster, and a failure goes to ErrorConsumer, which posts ERROR with the message
        // from the view model's mapErrorMessage.
        walletViewModel.captainService.getTransactions(page).subscribe(new ConsumerSingleObserver<>(new LiveDataPoster($liveData, 14), new ErrorConsumer($liveData, walletViewModel, 0)));
        return Unit.INSTANCE;
    }

    public FetchTransactionsContinuation(WalletViewModel walletViewModel, int page, MutableLiveData<Resource<ApiResponse<Transaction>>> liveData, Continuation<? super FetchTransactionsContinuation> continuation) {
        super(continuation);
        this.viewModel = walletViewModel;
        this.page = page;
        this.$liveData = liveData;
    }
}
