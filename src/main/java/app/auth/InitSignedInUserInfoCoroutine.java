/*
 * Refreshes the signed-in user's info at startup by subscribing to the repository's getUserInfo
 * Single; invokeSuspend returns Unit without waiting for the reply.
 */
package app.auth;

import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import app.coroutines2.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import kotlin.jvm.functions.Function2;

import zaad.brisk.android.models.AppState;

@DebugMetadata(c = "zaad.brisk.android.ui.splash.AuthViewModel$init$1$5", f = "AuthViewModel.kt", l = {}, m = "invokeSuspend")
public final class InitSignedInUserInfoCoroutine extends SuspendLambda implements Function2 {
    public final MutableLiveData<AppState> liveData;
    public final AuthViewModel viewModel;

    public InitSignedInUserInfoCoroutine(MutableLiveData mutableLiveData, Continuation continuation, AuthViewModel authViewModel) {
        super(continuation);
        this.viewModel = authViewModel;
        this.liveData = mutableLiveData;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InitSignedInUserInfoCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new InitSignedInUserInfoCoroutine(this.liveData, continuation, this.viewModel);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Success goes to AuthCallback kind 6, which merges the reply into the saved user info and
        // posts CAPTAIN_LOGGED_IN or CAPTAIN_LOGGED_OUT. Errors go to AuthErrorHandler kind 3,
        // which takes its default branch and leaves liveData unchanged.
        this.viewModel.authService.getUserInfo().subscribe(new ConsumerSingleObserver(new AuthCallback(this.viewModel, this.liveData, 6), new AuthErrorHandler(this.viewModel, 3)));
        return Unit.INSTANCE;
    }
}
