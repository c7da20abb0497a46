/*
 * Single consumer for the device-update request. Kind 0 handles success by saving the returned
 * DeviceInfo into the app. Any other kind treats the value as a Throwable and passes it to
 * mapErrorMessage.
 */
package app.ui.home;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import app.dialogs.AppExtensionsKt;

import zaad.brisk.android.models.DeviceInfo;

public final class DeviceInfoConsumer implements Consumer {
    public final int kind;
    public final HomeViewModel viewModel;

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        HomeViewModel homeViewModel = this.viewModel;
        // The kind decides how obj is cast. Pairing a kind with the wrong value type throws
        // ClassCastException.
        switch (kind) {
            case 0:
                DeviceInfo it = (DeviceInfo) obj;
                AppExtensionsKt.saveDeviceInfo(homeViewModel.app, it);
                break;
            default:
                Throwable it2 = (Throwable) obj;
                Intrinsics.checkNotNullExpressionValue(it2, "it");
                homeViewModel.mapErrorMessage(it2);
                break;
        }
    }

    public DeviceInfoConsumer(HomeViewModel homeViewModel, int kind) {
        this.kind = kind;
        this.viewModel = homeViewModel;
    }
}
