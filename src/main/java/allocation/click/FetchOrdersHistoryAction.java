/*
 * Runs one paged order-history fetch as a coroutine body. invoke copies the captured date range,
 * page and LiveData into a new instance via create. invokeSuspend then passes them to
 * OrdersService.fetchOrdersHistory and enqueues the call without waiting. Results are observed
 * only through $result, around which the LiveDataPoster and the ErrorConsumer handed to the
 * ResultObserver are both built.
 */
package allocation.click;

import androidx.lifecycle.MutableLiveData;

import app.base.LiveDataPoster;
import app.coroutines2.SuspendLambda;

import retrofit2.Call;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

import observers.ResultObserver;

import kotlin.jvm.functions.Function2;

import data.Resource;

import app.network.ApiResponse;

import services.OrdersService;

import zaad.brisk.android.models.Order;

@DebugMetadata(c = "zaad.brisk.android.ui.allocation.OrdersViewModel$fetchOrdersHistory$1$1", f = "OrdersViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchOrdersHistoryAction extends SuspendLambda implements Function2 {
    // The date strings are passed to fetchOrdersHistory exactly as captured, with no parsing or
    // checks here.
    public final String $fromDate;
    public final int $page;
    public final MutableLiveData<Resource<ApiResponse<Order>>> $result;
    public final String $toDate;
    public final OrdersViewModel this$0;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FetchOrdersHistoryAction) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public FetchOrdersHistoryAction(OrdersViewModel ordersViewModel, String fromDate, String toDate, int page, MutableLiveData<Resource<ApiResponse<Order>>> mutableLiveData, Continuation<? super FetchOrdersHistoryAction> continuation) {
        super(continuation);
        this.this$0 = ordersViewModel;
        this.$fromDate = fromDate;
        this.$toDate = toDate;
        this.$page = page;
        this.$result = mutableLiveData;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The first argument is ignored; only the captured fields and the new continuation shape
        // the copy.
        return (Continuation<Unit>) (Continuation) new FetchOrdersHistoryAction(this.this$0, this.$fromDate, this.$toDate, this.$page, this.$result, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        final OrdersViewModel ordersViewModel = this.this$0;
        OrdersService ordersService = ordersViewModel.ordersService;
        int page = this.$page;
        // Arguments go in from, to, page order; $page is sent unchanged, so whether pages count
        // from zero or one is up to the service.
        Call fetchOrdersHistory = ordersService.fetchOrdersHistory(this.$fromDate, this.$toDate, page);
        final MutableLiveData<Resource<ApiResponse<Order>>> mutableLiveData = this.$result;
        // Enqueue returns immediately, so invokeSuspend finishes with Unit before any response
        // arrives.
        fetchOrdersHistory.enqueue(new ResultObserver<>(new LiveDataPoster(mutableLiveData, 5), new ErrorConsumer(mutableLiveData, ordersViewModel, 4)));
        return Unit.INSTANCE;
    }
}
