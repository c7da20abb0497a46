/*
 * Requests the detail of one order by integer id through the view model's orders service and posts
 * the outcome into a LiveData of Resource<Order> supplied by the caller. invoke makes a fresh
 * instance bound to the completion and runs invokeSuspend on it. invokeSuspend subscribes
 * LiveDataPoster kind 3 for success and ErrorConsumer kind 2 for errors, then returns Unit before
 * the request completes.
 */
package allocation.click;

import androidx.lifecycle.MutableLiveData;

import app.base.LiveDataPoster;

import app.coroutines2.SuspendLambda;

import io.reactivex.Single;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

import data.Resource;

import zaad.brisk.android.models.Order;

@DebugMetadata(c = "zaad.brisk.android.ui.allocation.OrdersViewModel$fetchOrderDetail$1$1", f = "OrdersViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchOrderDetailCoroutine extends SuspendLambda implements Function2 {
    public final int $orderId;
    public final MutableLiveData<Resource<Order>> $liveData;
    public final OrdersViewModel viewModel;

    public FetchOrderDetailCoroutine(OrdersViewModel ordersViewModel, int orderId, MutableLiveData<Resource<Order>> liveData, Continuation<? super FetchOrderDetailCoroutine> continuation) {
        super(continuation);
        this.viewModel = ordersViewModel;
        this.$orderId = orderId;
        this.$liveData = liveData;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each creation copies orderId, liveData and the view model into a new instance, so
        // separate launches do not share a continuation.
        return (Continuation<Unit>) (Continuation) new FetchOrderDetailCoroutine(this.viewModel, this.$orderId, this.$liveData, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        OrdersViewModel ordersViewModel = this.viewModel;
        Single single = ordersViewModel.ordersService.getOrderDetail(this.$orderId);
        MutableLiveData<Resource<Order>> liveData = this.$liveData;
        LiveDataPoster liveDataPoster = new LiveDataPoster(liveData, 3);
        ErrorConsumer errorConsumer = new ErrorConsumer(liveData, ordersViewModel, 2);
        // No scheduler is chosen here, so both consumers run on whatever thread the Single signals
        // on.
        single.subscribe(liveDataPoster, errorConsumer);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FetchOrderDetailCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
