package app.wallet;

import androidx.lifecycle.s_2;

import app.base.LiveDataPoster;
import app.resource.Resource;
import app.response.ApiResponse;

import continuation.Resumable;

import core.UnitValue;

import coroutines.SuspendBlock;
import coroutines.SuspendInfo;

import functions.TwoArgFunction;

import observers.SingleCallbacks;

import scope.CoroutineHost;

import util.AppLog;

import zaad.brisk.android.models.Transaction;

@SuspendInfo(c = "zaad.brisk.android.ui.wallet.WalletViewModel$fetchTransactions$1$1", f = "WalletViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchTransactionsContinuation extends SuspendBlock implements TwoArgFunction {
    public final WalletViewModel viewModel;
    public final int page;
    public final s_2<Resource<ApiResponse<Transaction>>> $liveData;

    @Override // functions.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh copy through create and runs it at once with UnitValue.
        return ((FetchTransactionsContinuation) (Object) create((CoroutineHost) obj, (Resumable) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override // coroutines.SuspendBlock
    public final Resumable<UnitValue> create(Object obj, Resumable<?> continuation) {
        return (Resumable<UnitValue>) (Resumable) new FetchTransactionsContinuation(viewModel, page, $liveData, (Resumable) continuation);
    }

    @Override // coroutines.SuspendBlock
    public final Object invokeSuspend(Object obj) {
        AppLog.throwOnFailure(obj);
        WalletViewModel walletViewModel = viewModel;
        // Successes go to LiveDataPoster and errors to ErrorConsumer kind 0, both writing to the
        // same $liveData.
        walletViewModel.captainService.getTransactions(page).subscribe(new SingleCallbacks<>(new LiveDataPoster($liveData, 14), new ErrorConsumer($liveData, walletViewModel, 0)));
        return UnitValue.INSTANCE;
    }

    public FetchTransactionsContinuation(WalletViewModel walletViewModel, int page, s_2<Resource<ApiResponse<Transaction>>> liveData, Resumable<? super FetchTransactionsContinuation> continuation) {
        super(continuation);
        this.viewModel = walletViewModel;
        this.page = page;
        this.$liveData = liveData;
    }
}
