package allocation.click;

import androidx.lifecycle.MutableLiveData;

import app.base.LiveDataPoster;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

import resource.Resource;

import util.AppLog;

import zaad.brisk.android.models.Order;

/**
 * Fetches one order's detail by integer id. Success is posted through LiveDataPoster variant 3 and
 * failure through ErrorConsumer kind 2.
 */
@DebugMetadata(c = "zaad.brisk.android.ui.allocation.OrdersViewModel$fetchOrderDetail$1$1", f = "OrdersViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchOrderDetailCoroutine extends sa.g_2 implements Function2 {
    public final int $orderId;
    public final MutableLiveData<Resource<Order>> $liveData;
    public final OrdersViewModel viewModel;

    public FetchOrderDetailCoroutine(OrdersViewModel ordersViewModel, int i, MutableLiveData<Resource<Order>> liveData, Continuation<? super FetchOrderDetailCoroutine> continuation) {
        super(continuation);
        this.viewModel = ordersViewModel;
        this.$orderId = i;
        this.$liveData = liveData;
    }

    @Override
    public final Continuation<Unit> e(Object obj, Continuation<?> continuation) {
        // A fresh instance keeps the same id and LiveData, so each invocation gets its own
        // continuation.
        return new FetchOrderDetailCoroutine(this.viewModel, this.$orderId, this.$liveData, (Continuation) continuation);
    }

    @Override
    public final Object g(Object obj) {
        AppLog.throwOnFailure(obj);
        OrdersViewModel ordersViewModel = this.viewModel;
        m9.l_2 single = ordersViewModel.ordersService.getOrderDetail(this.$orderId);
        MutableLiveData<Resource<Order>> liveData = this.$liveData;
        LiveDataPoster liveDataPoster = new LiveDataPoster(liveData, 3);
        ErrorConsumer errorConsumer = new ErrorConsumer(liveData, ordersViewModel, 2);
        // Subscribing is the whole job. The result arrives later on liveData, after this method
        // has already returned.
        single.a(new w9.e<>(liveDataPoster, errorConsumer));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance and runs its body immediately with Unit as the resume value.
        return ((FetchOrderDetailCoroutine) e(obj, (Continuation) obj2)).g(Unit.INSTANCE);
    }
}
