/*
 * Loads one page of withdrawal history as a coroutine body and feeds the outcome into a LiveData
 * of ApiResponse. invoke runs create and then invokeSuspend, where create copies the view model,
 * page number and LiveData into a fresh instance. invokeSuspend asks the service for the page and
 * subscribes a success consumer and an error handler, both posting to that LiveData. The page
 * number is fixed when the instance is built, so each page needs its own launch.
 */
package app.withdraw;

import androidx.lifecycle.MutableLiveData;

import app.base.LiveDataPoster;
import app.network.ApiResponse;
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

@DebugMetadata(c = "zaad.brisk.android.ui.withdraw.WithDrawHistoryViewModel$getWithdrawHistory$1$1", f = "WithDrawHistoryViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetWithdrawHistoryCoroutine extends SuspendLambda implements Function2 {
    public final WithDrawHistoryViewModel viewModel;
    public final int page;
    public final MutableLiveData<Resource<ApiResponse<WithdrawTransaction>>> liveData;

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        WithDrawHistoryViewModel viewModel = this.viewModel;
        // Boxes the int page with Integer.valueOf before passing it to the service.
        Single single = viewModel.service.getWithdrawHistory(Integer.valueOf(this.page));
        MutableLiveData<Resource<ApiResponse<WithdrawTransaction>>> liveData = this.liveData;
        LiveDataPoster onSuccess = new LiveDataPoster(liveData, 18);
        // Kind 2 selects the third branch of WithdrawErrorHandler, which posts ERROR with the
        // mapped message onto the page LiveData.
        WithdrawErrorHandler onError = new WithdrawErrorHandler(liveData, viewModel, 2);
        // Throws NullPointerException if no Single was returned, so a null never reaches
        // subscribe.
        single.getClass();
        single.subscribe(onSuccess, onError);
        // Completes immediately; the page result arrives later through the consumers rather than
        // through this return value.
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((GetWithdrawHistoryCoroutine) (Object) create((CoroutineScope) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object o, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new GetWithdrawHistoryCoroutine(this.viewModel, this.page, this.liveData, (Continuation) completion);
    }

    public GetWithdrawHistoryCoroutine(WithDrawHistoryViewModel withDrawHistoryViewModel, int page, MutableLiveData<Resource<ApiResponse<WithdrawTransaction>>> mutableLiveData, Continuation<? super GetWithdrawHistoryCoroutine> completion) {
        super(completion);
        this.viewModel = withDrawHistoryViewModel;
        this.page = page;
        this.liveData = mutableLiveData;
    }
}
