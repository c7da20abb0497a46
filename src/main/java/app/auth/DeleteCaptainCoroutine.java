/*
 * Sends the delete-captain request and reports the outcome through result. invoke copies the
 * lambda for the caller's continuation, and invokeSuspend subscribes to the repository's Single.
 * invokeSuspend then returns Unit without waiting for the reply.
 */
package app.auth;

import androidx.lifecycle.MutableLiveData;

import app.base.LiveDataPoster;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import app.coroutines2.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import data.Resource;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "zaad.brisk.android.ui.splash.AuthViewModel$deleteCaptain$1$1", f = "AuthViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteCaptainCoroutine extends SuspendLambda implements Function2 {
    public final AuthViewModel viewModel;
    public final MutableLiveData<Resource<Object>> result;

    // The parameter order differs from ChangePasswordCoroutine's constructor; create passes the
    // fields back in this order.
    public DeleteCaptainCoroutine(MutableLiveData mutableLiveData, Continuation continuation, AuthViewModel viewModel) {
        super(continuation);
        this.result = mutableLiveData;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeleteCaptainCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteCaptainCoroutine(this.result, continuation, this.viewModel);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Errors go to AuthCallback kind 2, which maps the Throwable to a message and posts an
        // ERROR Resource on the same result.
        this.viewModel.authService.deleteCaptain().subscribe(new ConsumerSingleObserver(new LiveDataPoster(this.result, 13), new AuthCallback(this.result, this.viewModel, 2)));
        return Unit.INSTANCE;
    }
}
