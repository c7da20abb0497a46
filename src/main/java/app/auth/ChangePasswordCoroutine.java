/*
 * Starts a password change for the given request and reports the outcome through a shared
 * LiveData. invoke builds a fresh copy bound to the caller's continuation and runs invokeSuspend.
 * invokeSuspend subscribes to the repository's Single and returns Unit at once without waiting.
 * The reply reaches result later through the two consumers given to ConsumerSingleObserver.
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

import zaad.brisk.android.models.ResetPasswordRequest;

@DebugMetadata(c = "zaad.brisk.android.ui.splash.AuthViewModel$changePassword$1$1", f = "AuthViewModel.kt", l = {}, m = "invokeSuspend")
public final class ChangePasswordCoroutine extends SuspendLambda implements Function2 {
    public final MutableLiveData<Resource<Object>> result;
    public final ResetPasswordRequest request;
    public final AuthViewModel viewModel;

    public ChangePasswordCoroutine(AuthViewModel viewModel, ResetPasswordRequest request, MutableLiveData<Resource<Object>> mutableLiveData, Continuation<? super ChangePasswordCoroutine> continuation) {
        super(continuation);
        this.viewModel = viewModel;
        this.request = request;
        this.result = mutableLiveData;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ChangePasswordCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ChangePasswordCoroutine(this.viewModel, this.request, this.result, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if this coroutine was resumed with a failure, before any request starts.
        kotlin.ResultKt.throwOnFailure(obj);
        // Success goes to a LiveDataPoster on result, and failure goes to AuthCallback kind 1,
        // which posts an ERROR Resource with the mapped message; both write to the same result.
        this.viewModel.authService.changePassword(this.request).subscribe(new ConsumerSingleObserver(new LiveDataPoster(this.result, 12), new AuthCallback(this.result, this.viewModel, 1)));
        return Unit.INSTANCE;
    }
}
