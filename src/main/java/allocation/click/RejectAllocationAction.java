/*
 * Rejects one allocation as a coroutine body: invokeSuspend asks
 * OrdersService.updateAllocationStatus to set the status REJECT for $allocationId, enqueues that
 * call and returns before the server answers. create copies the view model, id and LiveData into a
 * new instance for each invoke. The outcome is seen only through $result, around which both the
 * LiveDataPoster and the ErrorConsumer are built.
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

import zaad.brisk.android.models.Allocation;

@DebugMetadata(c = "zaad.brisk.android.ui.allocation.OrdersViewModel$rejectAllocation$1$1", f = "OrdersViewModel.kt", l = {}, m = "invokeSuspend")
public final class RejectAllocationAction extends SuspendLambda implements Function2 {
    // Sent as given; no range or existence check happens before the request.
    public final int $allocationId;
    public final MutableLiveData<Resource<Allocation>> $result;
    public final OrdersViewModel this$0;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RejectAllocationAction) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public RejectAllocationAction(OrdersViewModel ordersViewModel, int allocationId, MutableLiveData<Resource<Allocation>> mutableLiveData, Continuation<? super RejectAllocationAction> continuation) {
        super(continuation);
        this.this$0 = ordersViewModel;
        this.$allocationId = allocationId;
        this.$result = mutableLiveData;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RejectAllocationAction(this.this$0, this.$allocationId, this.$result, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed Kotlin Result is rethrown here, so no reject request is sent in that case.
        ResultKt.throwOnFailure(result);
        final OrdersViewModel ordersViewModel = this.this$0;
        final MutableLiveData<Resource<Allocation>> mutableLiveData = this.$result;
        // The status is the fixed text REJECT, so this action cannot send any other status.
        ordersViewModel.ordersService.updateAllocationStatus(this.$allocationId, "REJECT").enqueue(new ResultObserver<>(new LiveDataPoster(mutableLiveData, 6), new ErrorConsumer(mutableLiveData, ordersViewModel, 5)));
        return Unit.INSTANCE;
    }
}
