package app.withdraw;

import androidx.lifecycle.MutableLiveData;

import app.base.LiveDataPoster;
import app.service.CaptainService;
import app.state.Resource;
import app.util.AppLog;

import gb.v_2;

import zaad.brisk.android.models.WithdrawRequest;

@sa.e(c = "zaad.brisk.android.ui.withdraw.WithDrawHistoryViewModel$withdraw$1$1", f = "WithDrawHistoryViewModel.kt", l = {}, m = "invokeSuspend")
public final class WithdrawCoroutine extends sa.g_2 implements xa.p_2 {
    public final WithDrawHistoryViewModel viewModel;
    public final float amount;
    public final int methodId;
    public final String detail;
    public final MutableLiveData<Resource<Object>> liveData;

    @Override
    public final Object g(Object $result) {
        // Rethrows a failed resume result before any money request is sent.
        AppLog.throwOnFailure($result);
        WithDrawHistoryViewModel viewModel = this.viewModel;
        CaptainService service = viewModel.service;
        // Amount, method id and detail go into the request exactly as given. Nothing here checks
        // their ranges or whether detail is null.
        m9.l_2 single = service.withdraw(new WithdrawRequest(this.amount, this.methodId, this.detail));
        MutableLiveData<Resource<Object>> liveData = this.liveData;
        // 19 is this request's value. Error handler kind 3 marks the failure as coming from this
        // request.
        LiveDataPoster onSuccess = new LiveDataPoster(liveData, 19);
        WithdrawErrorHandler onError = new WithdrawErrorHandler(liveData, viewModel, 3);
        // Throws NullPointerException if withdraw returned null.
        single.getClass();
        single.a(new w9.e<>(onSuccess, onError));
        return na.h.a;
    }

    @Override
    public final Object d(Object o, Object o1) {
        return ((WithdrawCoroutine) (Object) e((v_2) o, (qa.d_2) o1)).g(na.h.a);
    }

    @Override
    public final qa.d_2<na.h> e(Object o, qa.d_2<?> completion) {
        return (qa.d_2<na.h>) (qa.d_2) new WithdrawCoroutine(this.viewModel, this.amount, this.methodId, this.detail, this.liveData, (qa.d_2) completion);
    }

    public WithdrawCoroutine(WithDrawHistoryViewModel withDrawHistoryViewModel, float amount, int methodId, String detail, MutableLiveData<Resource<Object>> mutableLiveData, qa.d_2<? super WithdrawCoroutine> completion) {
        super(completion);
        this.viewModel = withDrawHistoryViewModel;
        this.amount = amount;
        this.methodId = methodId;
        this.detail = detail;
        this.liveData = mutableLiveData;
    }
}
