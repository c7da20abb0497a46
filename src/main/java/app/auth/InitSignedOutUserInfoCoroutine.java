/*
 * Runs as a coroutine body that asks the auth service for user info and sends the result to the
 * observed AppState live data. invoke builds a fresh instance through create and runs it at once.
 * invokeSuspend subscribes with a success callback and an error handler, then returns without
 * waiting for the reply.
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

/**
 * Init step that fetches user info. Kind 5 stores the privacy URL and referral flag, then posts
 * CAPTAIN_NOT_LOGGED_IN.
 */
@DebugMetadata(c = "zaad.brisk.android.ui.splash.AuthViewModel$init$1$4", f = "AuthViewModel.kt", l = {}, m = "invokeSuspend")
public final class InitSignedOutUserInfoCoroutine extends SuspendLambda implements Function2 {
    // Handed to the callback, which posts the resulting AppState here.
    public final MutableLiveData<AppState> liveData;
    public final AuthViewModel viewModel;

    public InitSignedOutUserInfoCoroutine(MutableLiveData mutableLiveData, Continuation continuation, AuthViewModel authViewModel) {
        super(continuation);
        this.viewModel = authViewModel;
        this.liveData = mutableLiveData;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call works on its own copy tied to the given continuation; create ignores the scope
        // argument.
        return ((InitSignedOutUserInfoCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new InitSignedOutUserInfoCoroutine(this.liveData, continuation, this.viewModel);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any request starts.
        kotlin.ResultKt.throwOnFailure(obj);
        // Same call as InitSignedInUserInfoCoroutine; only the callback kind differs, 5 here and 6 there.
        this.viewModel.authService.getUserInfo().subscribe(new ConsumerSingleObserver(new AuthCallback(this.viewModel, this.liveData, 5), new AuthErrorHandler(this.viewModel, 2)));
        // Unit returns right away; the callbacks post the outcome later.
        return Unit.INSTANCE;
    }
}
