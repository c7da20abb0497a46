package app.ui.home;

import blocks.BlockMetadata;
import blocks.SuspendBlock;
import continuations.Resumable;
import core.Empty;
import app.dialogs.AppExtensionsKt;
import functions.BinaryFunction;
import observers.ConsumerObserver;
import reactive.SingleTask;
import results.ResultChecks;
import scopes.TaskScope;
import services.AuthRepository;

import zaad.brisk.android.models.DeviceInfo;

/**
 * Suspend block that sends a device update holding only the installation uid. DeviceInfoConsumer
 * kind 0 handles success and kind 1 handles errors.
 */
@BlockMetadata(c = "zaad.brisk.android.ui.home.HomeViewModel$updateDevice$1", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateDeviceContinuation extends SuspendBlock implements BinaryFunction {
    public final HomeViewModel this$0;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateDeviceContinuation) (Object) create((TaskScope) obj, (Resumable) obj2)).invokeSuspend(Empty.INSTANCE);
    }

    public UpdateDeviceContinuation(HomeViewModel homeViewModel, Resumable<? super UpdateDeviceContinuation> completion) {
        super(completion);
        this.this$0 = homeViewModel;
    }

    @Override
    public final Resumable<Empty> create(Object obj, Resumable<?> completion) {
        return (Resumable<Empty>) (Resumable) new UpdateDeviceContinuation(this.this$0, (Resumable) completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultChecks.throwOnFailure(obj);
        HomeViewModel homeViewModel = this.this$0;
        AuthRepository authService = homeViewModel.authService;
        // Starts from the constructor defaults and then sets only the installation uid before
        // sending.
        DeviceInfo deviceInfo = new DeviceInfo(null, 0, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null);
        deviceInfo.setInstallationUid(AppExtensionsKt.getInstallationUid(homeViewModel.app));
        SingleTask single = authService.updateDevice(deviceInfo);
        DeviceInfoConsumer deviceInfoConsumer = new DeviceInfoConsumer(homeViewModel, 0);
        DeviceInfoConsumer deviceInfoConsumer2 = new DeviceInfoConsumer(homeViewModel, 1);
        // getClass on a null single throws here, before any consumer subscribes.
        single.getClass();
        single.subscribe(new ConsumerObserver<>(deviceInfoConsumer, deviceInfoConsumer2));
        // Returns once it has subscribed. The outcome reaches DeviceInfoConsumer later.
        return Empty.INSTANCE;
    }
}
