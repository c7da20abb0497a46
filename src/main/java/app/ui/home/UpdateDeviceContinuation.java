/*
 * Coroutine body that registers this installation through AuthRepository. It builds a DeviceInfo
 * carrying the app's installation UUID, sends it with updateDevice, and subscribes with two
 * DeviceInfoConsumers: kind 0 saves the returned DeviceInfo and kind 1 maps an error to a message.
 * No LiveData is involved, so no caller is told about progress or the result.
 */
package app.ui.home;

import app.coroutines2.SuspendLambda;
import app.dialogs.AppExtensionsKt;
import io.reactivex.Single;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import services.AuthRepository;

import zaad.brisk.android.models.DeviceInfo;

@DebugMetadata(c = "zaad.brisk.android.ui.home.HomeViewModel$updateDevice$1", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateDeviceContinuation extends SuspendLambda implements Function2 {
    public final HomeViewModel this$0;

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Creates a fresh instance for the completion through create, then runs it once with Unit.
        return ((UpdateDeviceContinuation) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public UpdateDeviceContinuation(HomeViewModel homeViewModel, Continuation<? super UpdateDeviceContinuation> completion) {
        super(completion);
        this.this$0 = homeViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new UpdateDeviceContinuation(this.this$0, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        HomeViewModel homeViewModel = this.this$0;
        AuthRepository authService = homeViewModel.authService;
        // Only the installation UUID is set on the outgoing DeviceInfo, and the server's reply is
        // what gets saved.
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setInstallationUid(AppExtensionsKt.getUuid(homeViewModel.app));
        Single single = authService.updateDevice(deviceInfo);
        DeviceInfoConsumer deviceInfoConsumer = new DeviceInfoConsumer(homeViewModel, 0);
        DeviceInfoConsumer deviceInfoConsumer2 = new DeviceInfoConsumer(homeViewModel, 1);
        // getClass() throws NullPointerException if updateDevice returned null, before
        // subscribing.
        single.getClass();
        single.subscribe(new ConsumerSingleObserver<>(deviceInfoConsumer, deviceInfoConsumer2));
        return Unit.INSTANCE;
    }
}
