/*
 * Runs as a Kotlin coroutine body written as a SuspendLambda. create copies the captured view
 * model, query and LiveData into a fresh instance bound to a continuation. invoke then calls
 * create and runs invokeSuspend. The body never suspends: it subscribes to getRoots and ends.
 * Later, LiveDataPoster delivers the list, or the error branch posts an ERROR resource.
 */
package support;

import androidx.lifecycle.MutableLiveData;

import app.base.LiveDataPoster;
import app.coroutines2.SuspendLambda;

import data.Resource;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import zaad.brisk.android.models.Root;

/**
 * Subscribes to the ticket topics of queryType (a RootsQueryType name), for orderId or none, and
 * returns at once. The topics, or the error message, reach liveData later.
 */
public final class LoadTicketsBlock extends SuspendLambda implements Function2 {
    public final SupportViewModel viewModel;
    public final String queryType;
    public final Integer orderId;
    /**
     * Results reach the observers through postValue, which hands them to the main thread, so the
     * Rx callbacks may run on any thread.
     */
    public final MutableLiveData<Resource<List<Root>>> liveData;

    public LoadTicketsBlock(SupportViewModel viewModel, String queryType, Integer orderId, MutableLiveData<Resource<List<Root>>> liveData, Continuation<? super LoadTicketsBlock> continuation) {
        super(continuation);
        this.viewModel = viewModel;
        this.queryType = queryType;
        this.orderId = orderId;
        this.liveData = liveData;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each start gets a new instance carrying the same captured values, so no run state is
        // shared between starts.
        return (Continuation<Unit>) (Continuation) new LoadTicketsBlock(viewModel, queryType, orderId, liveData, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Function2 entry point, called with the scope and continuation. It starts the body with
        // Unit as the resume value.
        return ((LoadTicketsBlock) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resume value is a failed Result. Through invoke it is Unit, so this
        // passes.
        ResultKt.throwOnFailure(result);
        // A null orderId drops the orderId query parameter, so topics are asked for without an
        // order.
        viewModel.service.getRoots(queryType, orderId)
                .subscribe(new LiveDataPoster(liveData, 19), error -> liveData.postValue(new Resource<>(Resource.Status.ERROR, viewModel.mapErrorMessage(error))));
        // Returning Unit rather than the suspend marker completes the coroutine at once.
        return Unit.INSTANCE;
    }
}
