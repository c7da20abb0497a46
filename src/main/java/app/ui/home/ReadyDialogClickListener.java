/*
 * Click handler for the ready-to-work dialog's buttons. The action code fixed at construction
 * decides whether a click puts the user back to work or only closes the dialog.
 */
package app.ui.home;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import zaad.brisk.android.models.Captain;
import zaad.brisk.android.models.UserInfo;
import zaad.brisk.android.models.captian.CaptainStatus;

/**
 * setupViews wires action 0 to backToWork and action 1 to stayOffline. Every value other than 0
 * only dismisses the dialog.
 */
public final class ReadyDialogClickListener implements View.OnClickListener {
    public final int action;
    public final ReadyToWorkDialogFragment dialog;

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ReadyToWorkDialogFragment readyToWorkDialogFragment = this.dialog;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(readyToWorkDialogFragment, "this$0");
                HomeViewModel homeViewModel = readyToWorkDialogFragment.viewModel;
                if (homeViewModel != null) {
                    // The returned LiveData is not observed, so the dialog neither waits for the
                    // request nor shows its result.
                    homeViewModel.updateStatus(CaptainStatus.READY);
                    // The tracking flag is set before location updates start and before a location
                    // is requested.
                    readyToWorkDialogFragment.getAndroidApp().getLocationManagerController().isTracking = true;
                    readyToWorkDialogFragment.getAndroidApp().getLocationManagerController().startLocationUpdates();
                    readyToWorkDialogFragment.getAndroidApp().getLocationManagerController().acquireLocation();
                    // When meState holds null, or a user without a captain, the flag is not set
                    // and only the re-post below happens.
                    UserInfo userInfo = readyToWorkDialogFragment.getAndroidApp().getMeState().getValue();
                    Captain captain = userInfo != null ? userInfo.getCaptain() : null;
                    if (captain != null) {
                        captain.setReadyToWork(Boolean.TRUE);
                    }
                    // Re-post the same value so observers see the updated captain
                    readyToWorkDialogFragment.getAndroidApp().getMeState().setValue(readyToWorkDialogFragment.getAndroidApp().getMeState().getValue());
                    // Dismissal comes last, after the status request, the location work and the
                    // meState update have all been started.
                    readyToWorkDialogFragment.dismiss();
                    break;
                } else {
                    // Reached only if onCreate never assigned viewModel.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(readyToWorkDialogFragment, "this$0");
                readyToWorkDialogFragment.dismiss();
                break;
        }
    }

    public ReadyDialogClickListener(ReadyToWorkDialogFragment readyToWorkDialogFragment, int action) {
        this.action = action;
        this.dialog = readyToWorkDialogFragment;
    }
}
