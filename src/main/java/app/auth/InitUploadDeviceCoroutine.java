/*
 * Sends the device's details to the server at startup, tagged with the installation UID from
 * getUuid. It reports through liveData when the reply arrives. invokeSuspend subscribes to the
 * repository's uploadDevice Single and returns Unit without waiting.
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

import app.dialogs.AppExtensionsKt;

@DebugMetadata(c = "zaad.brisk.android.ui.splash.AuthViewModel$init$1$3", f = "AuthViewModel.kt", l = {}, m = "invokeSuspend")
public final class InitUploadDeviceCoroutine extends SuspendLambda implements Function2 {
    public final MutableLiveData<AppState> liveData;
    public final AuthViewModel viewModel;

    public InitUploadDeviceCoroutine(MutableLiveData mutableLiveData, Continuation continuation, AuthViewModel authViewModel) {
        super(continuation);
        this.viewModel = authViewModel;
        this.liveData = mutableLiveData;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InitUploadDeviceCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new InitUploadDeviceCoroutine(this.liveData, continuation, this.viewModel);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        AuthViewModel authViewModel = this.viewModel;
        // Only the installation UID is set on this DeviceInfo before the upload.
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setInstallationUid(AppExtensionsKt.getUuid(authViewModel.app));
        // AuthCallback kind 4 posts DEVICE_INFO_UPDATED and saves the returned info;
        // AuthErrorHandler kind 1 maps the error and leaves liveData unchanged.
        authViewModel.authService.uploadDevice(deviceInfo).subscribe(new ConsumerSingleObserver(new AuthCallback(this.liveData, authViewModel, 4), new AuthErrorHandler(authViewModel, 1)));
        return Unit.INSTANCE;
    }
}
