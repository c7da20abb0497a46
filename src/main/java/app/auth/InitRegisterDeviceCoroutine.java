/*
 * Registers the device during startup. The state LiveData first gets REGISTERING_DEVICE. Then the
 * repository's registerDevice Single is subscribed with AuthCallback kind 3 for success and
 * AuthErrorHandler kind 0 for errors. invokeSuspend returns Unit at once, and the reply arrives
 * later through those consumers.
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
import zaad.brisk.android.models.DeviceInfo;

@DebugMetadata(c = "zaad.brisk.android.ui.splash.AuthViewModel$init$1$2", f = "AuthViewModel.kt", l = {}, m = "invokeSuspend")
public final class InitRegisterDeviceCoroutine extends SuspendLambda implements Function2 {
    public final MutableLiveData<AppState> state;
    public final AuthViewModel viewModel;

    public InitRegisterDeviceCoroutine(MutableLiveData mutableLiveData, Continuation continuation, AuthViewModel authViewModel) {
        super(continuation);
        this.state = mutableLiveData;
        this.viewModel = authViewModel;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InitRegisterDeviceCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new InitRegisterDeviceCoroutine(this.state, continuation, this.viewModel);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Posted before the request so observers see the registering state while it runs; on error
        // AuthErrorHandler posts nothing, so this remains the latest state.
        this.state.postValue(AppState.REGISTERING_DEVICE);
        // On success, kind 3 saves the returned device info and its installation UID, then posts
        // DEVICE_REGISTERED.
        this.viewModel.authService.registerDevice(new DeviceInfo()).subscribe(new ConsumerSingleObserver(new AuthCallback(this.viewModel, this.state, 3), new AuthErrorHandler(this.viewModel, 0)));
        return Unit.INSTANCE;
    }
}
