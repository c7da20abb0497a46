/*
 * Sends an accept response for one allocation id through the view model's orders service and
 * routes the outcome into a LiveData of Resource<Allocation>. invoke builds a fresh instance with
 * create and runs invokeSuspend once. invokeSuspend only subscribes to the returned Single and
 * returns Unit at once, so the coroutine ends before the request completes. The reply reaches the
 * LiveData later through the two consumers handed to subscribe: LiveDataPoster kind 1 for a
 * success value and ErrorConsumer kind 0 for a throwable.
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

import zaad.brisk.android.models.Allocation;

@DebugMetadata(c = "zaad.brisk.android.ui.allocation.OrdersViewModel$acceptAllocation$1$1", f = "OrdersViewModel.kt", l = {}, m = "invokeSuspend")
public final class AcceptAllocationCoroutine extends SuspendLambda implements Function2 {
    public final int $allocationId;
    public final MutableLiveData<Resource<Allocation>> $liveData;
    public final OrdersViewModel viewModel;

    public AcceptAllocationCoroutine(OrdersViewModel ordersViewModel, int allocationId, MutableLiveData<Resource<Allocation>> liveData, Continuation<? super AcceptAllocationCoroutine> continuation) {
        super(continuation);
        this.viewModel = ordersViewModel;
        this.$allocationId = allocationId;
        this.$liveData = liveData;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies the three captured values into a new instance bound to the given continuation, so
        // each launch runs on its own object rather than on the template.
        return (Continuation<Unit>) (Continuation) new AcceptAllocationCoroutine(this.viewModel, this.$allocationId, this.$liveData, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        OrdersViewModel ordersViewModel = this.viewModel;
        Single single = ordersViewModel.ordersService.respondToAllocation(this.$allocationId, "ACCEPT");
        MutableLiveData<Resource<Allocation>> liveData = this.$liveData;
        LiveDataPoster liveDataPoster = new LiveDataPoster(liveData, 1);
        ErrorConsumer errorConsumer = new ErrorConsumer(liveData, ordersViewModel, 0);
        single.subscribe(liveDataPoster, errorConsumer);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AcceptAllocationCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
