package app.auth;

import androidx.lifecycle.MutableLiveData;

import app.coroutines2.DebugMetadata;
import app.coroutines2.SuspendLambda;

import na.Unit;

import qa.Continuation;

import app.common.Resource;

import w9.ConsumerSingleObserver;

import xa.Function2;

/**
 * Coroutine body of onLogout. It subscribes and returns, and the outcome is posted later to
 * result.
 */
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
        d4.a_2.H0(obj);
        // On success, kind 7 clears stored user info and then posts the reply. On failure, kind 8
        // posts the mapped message and leaves stored info in place.
        this.viewModel.authService.logout().subscribe(new ConsumerSingleObserver(new AuthCallback(this.viewModel, this.result, 7), new AuthCallback(this.result, this.viewModel, 8)));
        return Unit.INSTANCE;
    }
}
