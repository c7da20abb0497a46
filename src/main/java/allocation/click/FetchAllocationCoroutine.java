/*
 * Requests one allocation by its window id through the view model's orders service and delivers
 * the reply into the LiveData that AllocationDialog watches with an AllocationStateObserver of
 * kind 0. AllocationDialog.onViewCreated launches it through launchIo with a LiveData that already
 * holds a loading Resource. invokeSuspend subscribes LiveDataPoster kind 2 for the success value
 * and ErrorConsumer kind 1 for a throwable, then returns Unit without waiting, so the result
 * arrives after the coroutine has finished.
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

@DebugMetadata(c = "zaad.brisk.android.ui.allocation.OrdersViewModel$fetchAllocation$1$1", f = "OrdersViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchAllocationCoroutine extends SuspendLambda implements Function2 {
    public final String $allocationWindowId;
    public final MutableLiveData<Resource<Allocation>> $liveData;
    public final OrdersViewModel viewModel;

    public FetchAllocationCoroutine(OrdersViewModel ordersViewModel, String allocationWindowId, MutableLiveData<Resource<Allocation>> liveData, Continuation<? super FetchAllocationCoroutine> continuation) {
        super(continuation);
        this.viewModel = ordersViewModel;
        this.$allocationWindowId = allocationWindowId;
        this.$liveData = liveData;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FetchAllocationCoroutine(this.viewModel, this.$allocationWindowId, this.$liveData, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failed Result; the Unit passed by invoke
        // goes through unchanged.
        ResultKt.throwOnFailure(obj);
        OrdersViewModel ordersViewModel = this.viewModel;
        Single single = ordersViewModel.ordersService.getAllocation(this.$allocationWindowId);
        MutableLiveData<Resource<Allocation>> liveData = this.$liveData;
        LiveDataPoster liveDataPoster = new LiveDataPoster(liveData, 2);
        ErrorConsumer errorConsumer = new ErrorConsumer(liveData, ordersViewModel, 1);
        single.subscribe(liveDataPoster, errorConsumer);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FetchAllocationCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
