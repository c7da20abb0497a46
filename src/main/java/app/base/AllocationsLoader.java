/*
 * Runs as a coroutine body that fetches allocations from the activity's orders service and sends
 * the outcome to one LiveData. create builds a fresh instance that keeps the same activity and
 * liveData. invoke calls create and then runs invokeSuspend with Unit. invokeSuspend subscribes to
 * the service's Single with a success poster and an error poster that both target that LiveData.
 * The activity's ordersService must be set before the body runs; otherwise an
 * uninitialized-property exception naming it is thrown.
 */
package app.base;

import androidx.lifecycle.MutableLiveData;

import app.coroutines2.SuspendLambda;

import data.Resource;

import app.network.ApiResponse;

import services.OrdersService;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import zaad.brisk.android.models.Allocation;

@DebugMetadata(c = "zaad.brisk.android.base.BaseActivity$fetchAllocations$1$1", f = "BaseActivity.kt", l = {}, m = "invokeSuspend")
public final class AllocationsLoader extends SuspendLambda implements Function2 {
    public final BaseActivity activity;
    public final MutableLiveData<Resource<ApiResponse<Allocation>>> liveData;

    public AllocationsLoader(BaseActivity activity, MutableLiveData<Resource<ApiResponse<Allocation>>> liveData, Continuation<? super AllocationsLoader> continuation) {
        super(continuation);
        this.activity = activity;
        this.liveData = liveData;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value argument is ignored; the new instance reuses the captured activity and
        // liveData with the given continuation.
        return (Continuation<Unit>) (Continuation) new AllocationsLoader(activity, liveData, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AllocationsLoader) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A resumed result that carries a failure is rethrown here, before any request is made.
        ResultKt.throwOnFailure(result);
        BaseActivity baseActivity = activity;
        OrdersService ordersService = baseActivity.ordersService;
        // A null ordersService goes to the uninitialized-property exception with the property name.
        if (ordersService != null) {
            Single allocations = ordersService.getAllocations();
            MutableLiveData<Resource<ApiResponse<Allocation>>> allocationsLiveData = liveData;
            // Kind 0 makes LiveDataPoster wrap each emitted ApiResponse in a Resource and post it.
            LiveDataPoster liveDataPoster = new LiveDataPoster(allocationsLiveData, 0);
            // The second handler posts the error to the same liveData, so both outcomes target one
            // observer.
            Consumer<Throwable> errorPoster = error -> ResourcePoster.post(Resource.Status.ERROR, String.valueOf(error.getMessage()), allocationsLiveData);
            // The method returns Unit right after subscribing and does not wait for the Single.
            // Results arrive later, and postValue accepts them from any thread.
            allocations.subscribe(liveDataPoster, errorPoster);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ordersService");
        // Not reached, since the preceding call always throws.
        throw null;
    }
}
