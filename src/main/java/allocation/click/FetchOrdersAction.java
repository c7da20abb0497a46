/*
 * Runs one orders fetch as a coroutine body: invoke builds a fresh copy through create and runs
 * invokeSuspend on it. invokeSuspend starts an asynchronous fetchOrders call on the view model's
 * OrdersService and returns at once. The outcome is seen only through the shared $result LiveData,
 * around which both the LiveDataPoster and the ErrorConsumer given to the ResultObserver are
 * built.
 */
package allocation.click;

import androidx.lifecycle.MutableLiveData;

import app.base.LiveDataPoster;
import app.coroutines2.SuspendLambda;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

import observers.ResultObserver;

import kotlin.jvm.functions.Function2;

import data.Resource;

import app.network.ApiResponse;

import zaad.brisk.android.models.Order;

@DebugMetadata(c = "zaad.brisk.android.ui.allocation.OrdersViewModel$fetchOrders$1$1", f = "OrdersViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchOrdersAction extends SuspendLambda implements Function2 {
    public final MutableLiveData<Resource<ApiResponse<Order>>> $result;
    public final OrdersViewModel this$0;

    @Override
    public final Object invoke(Object scope, Object completion) {
        // create passes the captured view model and LiveData into a new instance, so each
        // invocation runs with its own continuation; Unit.INSTANCE is the starting result value.
        return ((FetchOrdersAction) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public FetchOrdersAction(OrdersViewModel ordersViewModel, MutableLiveData<Resource<ApiResponse<Order>>> mutableLiveData, Continuation<? super FetchOrdersAction> continuation) {
        super(continuation);
        this.this$0 = ordersViewModel;
        this.$result = mutableLiveData;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FetchOrdersAction(this.this$0, this.$result, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed value is a failed Kotlin Result, so nothing is enqueued after a
        // failure.
        ResultKt.throwOnFailure(result);
        final OrdersViewModel ordersViewModel = this.this$0;
        final MutableLiveData<Resource<ApiResponse<Order>>> mutableLiveData = this.$result;
        ordersViewModel.ordersService.fetchOrders().enqueue(new ResultObserver<>(new LiveDataPoster(mutableLiveData, 4), new ErrorConsumer(mutableLiveData, ordersViewModel, 3)));
        return Unit.INSTANCE;
    }
}
