package app.withdraw;

import androidx.lifecycle.MutableLiveData;

import app.base.LiveDataPoster;
import app.state.Resource;
import app.util.AppLog;

import gb.v_2;

import zaad.brisk.android.models.WithdrawTransaction;

@sa.e(c = "zaad.brisk.android.ui.withdraw.WithDrawHistoryViewModel$fetchTransactionDetail$1$1", f = "WithDrawHistoryViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchTransactionDetailCoroutine extends sa.g_2 implements xa.p_2 {
    public final WithDrawHistoryViewModel viewModel;
    public final int transactionId;
    public final MutableLiveData<Resource<WithdrawTransaction>> liveData;

    @Override
    public final Object g(Object $result) {
        // Rethrows a failed resume result before the request is made.
        AppLog.throwOnFailure($result);
        WithDrawHistoryViewModel viewModel = this.viewModel;
        m9.l_2 single = viewModel.service.getWithdrawDetail(this.transactionId);
        MutableLiveData<Resource<WithdrawTransaction>> liveData = this.liveData;
        // 17 is this request's value. Error handler kind 1 marks the failure as coming from this
        // request.
        LiveDataPoster onSuccess = new LiveDataPoster(liveData, 17);
        WithdrawErrorHandler onError = new WithdrawErrorHandler(liveData, viewModel, 1);
        // Throws NullPointerException if getWithdrawDetail returned null.
        single.getClass();
        single.a(new w9.e<>(onSuccess, onError));
        return na.h.a;
    }

    @Override
    public final Object d(Object o, Object o1) {
        return ((FetchTransactionDetailCoroutine) (Object) e((v_2) o, (qa.d_2) o1)).g(na.h.a);
    }

    @Override
    public final qa.d_2<na.h> e(Object o, qa.d_2<?> completion) {
        return (qa.d_2<na.h>) (qa.d_2) new FetchTransactionDetailCoroutine(this.viewModel, this.transactionId, this.liveData, (qa.d_2) completion);
    }

    public FetchTransactionDetailCoroutine(WithDrawHistoryViewModel withDrawHistoryViewModel, int id, MutableLiveData<Resource<WithdrawTransaction>> mutableLiveData, qa.d_2<? super FetchTransactionDetailCoroutine> completion) {
        super(completion);
        this.viewModel = withDrawHistoryViewModel;
        this.transactionId = id;
        this.liveData = mutableLiveData;
    }
}
