/*
 * A coroutine body that starts the inbox request and returns at once; the page or the error
 * reaches liveData later through the subscription's callbacks, so the coroutine never suspends.
 * create() builds a fresh copy holding the same view model and LiveData for each launch.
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
 * Fetches the inbox (the captain's envelopes) into liveData: the page as a Resource (LiveDataPoster
 * kind 9), or an error Resource with the view model's message.
 */
public final class EnvelopLoader extends SuspendLambda implements Function2 {
    public final EnvelopsViewModel viewModel;
    public final MutableLiveData liveData;

    public EnvelopLoader(EnvelopsViewModel viewModel, MutableLiveData liveData, Continuation<? super EnvelopLoader> completion) {
        super(completion);
        this.viewModel = viewModel;
        this.liveData = liveData;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure a coroutine was resumed with, so no request starts in that case.
        ResultKt.throwOnFailure(result);
        EnvelopsViewModel viewModel = this.viewModel;
        MutableLiveData liveData = this.liveData;
        viewModel.service.getEnvelops().subscribe(new LiveDataPoster(liveData, 9), error -> ResourcePoster.post(Resource.Status.ERROR, viewModel.mapErrorMessage(error), liveData));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call goes through create() for a new instance, then runs the single-step body with
        // Unit as the resume value.
        return ((EnvelopLoader) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new EnvelopLoader(viewModel, liveData, (Continuation) completion);
    }
}
