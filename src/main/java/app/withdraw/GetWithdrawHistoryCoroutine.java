package app.withdraw;

import androidx.lifecycle.MutableLiveData;

import app.base.LiveDataPoster;
import app.response.ApiResponse;
import app.state.Resource;
import app.util.AppLog;

import gb.v_2;

import zaad.brisk.android.models.WithdrawTransaction;

@sa.e(c = "zaad.brisk.android.ui.withdraw.WithDrawHistoryViewModel$getWithdrawHistory$1$1", f = "WithDrawHistoryViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetWithdrawHistoryCoroutine extends sa.g_2 implements xa.p_2 {
    public final WithDrawHistoryViewModel viewModel;
    public final int page;
    public final MutableLiveData<Resource<ApiResponse<WithdrawTransaction>>> liveData;

    @Override
    public final Object g(Object $result) {
        // Rethrows a failed resume result before the request is made.
        AppLog.throwOnFailure($result);
        WithDrawHistoryViewModel viewModel = this.viewModel;
        // The page is boxed and passed unchanged. The observer treats page 0 as a full replace and
        // later pages as appends.
        m9.l_2 single = viewModel.service.getWithdrawHistory(Integer.valueOf(this.page));
        MutableLiveData<Resource<ApiResponse<WithdrawTransaction>>> liveData = this.liveData;
        // 18 is this request's value. Error handler kind 2 marks the failure as coming from this
        // request.
        LiveDataPoster onSuccess = new LiveDataPoster(liveData, 18);
        WithdrawErrorHandler onError = new WithdrawErrorHandler(liveData, viewModel, 2);
        // Throws NullPointerException if getWithdrawHistory returned null.
        single.getClass();
        single.a(new w9.e<>(onSuccess, onError));
        return na.h.a;
    }

    @Override
    public final Object d(Object o, Object o1) {
        return ((GetWithdrawHistoryCoroutine) (Object) e((v_2) o, (qa.d_2) o1)).g(na.h.a);
    }

    @Override
    public final qa.d_2<na.h> e(Object o, qa.d_2<?> completion) {
        return (qa.d_2<na.h>) (qa.d_2) new GetWithdrawHistoryCoroutine(this.viewModel, this.page, this.liveData, (qa.d_2) completion);
    }

    public GetWithdrawHistoryCoroutine(WithDrawHistoryViewModel withDrawHistoryViewModel, int page, MutableLiveData<Resource<ApiResponse<WithdrawTransaction>>> mutableLiveData, qa.d_2<? super GetWithdrawHistoryCoroutine> completion) {
        super(completion);
        this.viewModel = withDrawHistoryViewModel;
        this.page = page;
        this.liveData = mutableLiveData;
    }
}
