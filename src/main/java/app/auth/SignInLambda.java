/*
 * Coroutine body that builds a sign-in request from the stored email and password, subscribes to
 * the view model's auth service and finishes at once. The callbacks deliver the outcome to the
 * live data later. create copies the captured values into a new instance, and invoke calls create
 * and then invokeSuspend. No suspension points are recorded, so a single pass does all the work.
 */
package app.auth;

import androidx.lifecycle.MutableLiveData;

import app.coroutines2.SuspendLambda;

import data.Resource;

import io.reactivex.Single;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import zaad.brisk.android.models.SignInRequestModel;
import zaad.brisk.android.models.UserInfo;

/**
 * Coroutine body that sends the sign-in request and hands both outcomes to the result live data.
 * The two AuthCallback callbacks take the same view model and live data in swapped order, with 9
 * for success and 10 for error.
 */
@DebugMetadata(c = "zaad.brisk.android.ui.splash.AuthViewModel$onSignIn$1$1", f = "AuthViewModel.kt", l = {}, m = "invokeSuspend")
public final class SignInLambda extends SuspendLambda implements Function2 {
    public final AuthViewModel viewModel;
    public final MutableLiveData<Resource<UserInfo>> resultLiveData;
    public final String email;
    public final String password;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke builds a fresh instance through create, so runs never share state. The Unit
        // passed in is the starting result that invokeSuspend checks.
        return ((SignInLambda) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result holds a failure. On a first run the result is Unit, so
        // this passes.
        kotlin.ResultKt.throwOnFailure(result);
        AuthViewModel authViewModel = this.viewModel;
        Single<UserInfo> request = authViewModel.authService.signIn(new SignInRequestModel(this.email, this.password));
        MutableLiveData<Resource<UserInfo>> liveData = this.resultLiveData;
        AuthCallback onSuccess = new AuthCallback(authViewModel, liveData, 9);
        AuthCallback onError = new AuthCallback(liveData, authViewModel, 10);
        // Throws NullPointerException here if signIn returned null, before any callback is
        // attached.
        request.getClass();
        // subscribe does not wait, so invokeSuspend returns Unit right away. Success or error
        // reaches resultLiveData only through the two callbacks.
        request.subscribe(onSuccess, onError);
        return Unit.INSTANCE;
    }

    public SignInLambda(AuthViewModel authViewModel, String email, String password, MutableLiveData<Resource<UserInfo>> resultLiveData, Continuation<? super SignInLambda> completion) {
        super(completion);
        this.viewModel = authViewModel;
        this.email = email;
        this.password = password;
        this.resultLiveData = resultLiveData;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The value argument is ignored. The copy carries the same view model, credentials and
        // live data, plus the new completion.
        return (Continuation<Unit>) (Continuation) new SignInLambda(this.viewModel, this.email, this.password, this.resultLiveData, (Continuation) completion);
    }
}
