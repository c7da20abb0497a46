/*
 * Logs the captain out through the repository and reports the outcome on result. invokeSuspend
 * subscribes to the logout Single and returns Unit without waiting.
 */
package app.auth;

import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import app.coroutines2.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import data.Resource;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "zaad.brisk.android.ui.splash.AuthViewModel$onLogout$1$1", f = "AuthViewModel.kt", l = {}, m = "invokeSuspend")
public final class LogoutCoroutine extends SuspendLambda implements Function2 {
    public final MutableLiveData<Resource<Object>> result;
    public final AuthViewModel viewModel;

    public LogoutCoroutine(MutableLiveData mutableLiveData, Continuation continuation, AuthViewModel authViewModel) {
        super(continuation);
        this.viewModel = authViewModel;
        this.result = mutableLiveData;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LogoutCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LogoutCoroutine(this.result, continuation, this.viewModel);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Both consumers are AuthCallbacks on the same result. Kind 7 clears the saved user info
        // and posts the response body as a Resource. Kind 8 maps the error and posts an ERROR
        // Resource, leaving the saved user info in place.
        this.viewModel.authService.logout().subscribe(new ConsumerSingleObserver(new AuthCallback(this.viewModel, this.result, 7), new AuthCallback(this.result, this.viewModel, 8)));
        return Unit.INSTANCE;
    }
}
