/*
 * A coroutine body that starts the request for one envelope and finishes at once: the reply
 * arrives later through the subscription's two callbacks, not by suspending. Each launch gets its
 * own copy through create(), which carries over the view model, id and target LiveData.
 */
package envelops;

import androidx.lifecycle.MutableLiveData;

import app.base.LiveDataPoster;
import app.base.ResourcePoster;
import data.Resource;
import app.coroutines2.SuspendLambda;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Fetches one envelope by id into liveData (LiveDataPoster kind 8), which also marks it read on the
 * server; an error becomes an error Resource with the view model's message.
 */
public final class EnvelopDetailLoader extends SuspendLambda implements Function2 {
    public final EnvelopsViewModel viewModel;
    public final String id;
    public final MutableLiveData liveData;

    public EnvelopDetailLoader(EnvelopsViewModel viewModel, String id, MutableLiveData liveData, Continuation<? super EnvelopDetailLoader> completion) {
        super(completion);
        this.viewModel = viewModel;
        this.id = id;
        this.liveData = liveData;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A coroutine resumed with a failure rethrows it here, before any request is made.
        ResultKt.throwOnFailure(result);
        EnvelopsViewModel viewModel = this.viewModel;
        MutableLiveData liveData = this.liveData;
        viewModel.service.getEnvelop(id).subscribe(new LiveDataPoster(liveData, 8), error -> ResourcePoster.post(Resource.Status.ERROR, viewModel.mapErrorMessage(error), liveData));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // create copies the captured fields onto the new continuation; invokeSuspend then runs the
        // whole body in one call, as it has no suspension point.
        return ((EnvelopDetailLoader) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new EnvelopDetailLoader(viewModel, id, liveData, (Continuation) completion);
    }
}
