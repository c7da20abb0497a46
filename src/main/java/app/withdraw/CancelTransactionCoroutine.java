package app.withdraw;

import androidx.lifecycle.MutableLiveData;

import app.base.LiveDataPoster;
import app.state.Resource;
import app.util.AppLog;

import gb.v_2;

import zaad.brisk.android.models.WithdrawTransaction;

@sa.e(c = "zaad.brisk.android.ui.withdraw.WithDrawHistoryViewModel$cancelTransaction$1$1", f = "WithDrawHistoryViewModel.kt", l = {}, m = "invokeSuspend")
public final class CancelTransactionCoroutine extends sa.g_2 implements xa.p_2 {
    public final WithDrawHistoryViewModel viewModel;
    public final int transactionId;
    public final MutableLiveData<Resource<WithdrawTransaction>> liveData;

    @Override
    public final Object g(Object $result) {
        // Rethrows if the resumed result is a failure, before any request is sent.
        AppLog.throwOnFailure($result);
        WithDrawHistoryViewModel viewModel = this.viewModel;
        m9.l_2 single = viewModel.service.cancelWithdraw(this.transactionId);
        MutableLiveData<Resource<WithdrawTransaction>> liveData = this.liveData;
        // 16 is this request's value. The sibling coroutines use 17, 18 and 19.
        LiveDataPoster onSuccess = new LiveDataPoster(liveData, 16);
        WithdrawErrorHandler onError = new WithdrawErrorHandler(liveData, viewModel, 0);
        // Throws NullPointerException if the service returned null.
        single.getClass();
        single.a(new w9.e<>(onSuccess, onError));
        return na.h.a;
    }

    @Override
    public final Object d(Object o, Object o1) {
        return ((CancelTransactionCoroutine) (Object) e((v_2) o, (qa.d_2) o1)).g(na.h.a);
    }

    @Override
    public final qa.d_2<na.h> e(Object o, qa.d_2<?> completion) {
        return (qa.d_2<na.h>) (qa.d_2) new CancelTransactionCoroutine(this.viewModel, this.transactionId, this.liveData, (qa.d_2) completion);
    }

    public CancelTransactionCoroutine(WithDrawHistoryViewModel withDrawHistoryViewModel, int id, MutableLiveData<Resource<WithdrawTransaction>> mutableLiveData, qa.d_2<? super CancelTransactionCoroutine> completion) {
        super(completion);
        this.viewModel = withDrawHistoryViewModel;
        this.transactionId = id;
        this.liveData = mutableLiveData;
    }
}
