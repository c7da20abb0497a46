package dialogfragments;

import android.view.View;

import zaad.brisk.android.ui.common.LocationInfoActivity;

/**
 * The location explainer's buttons: kind 0 asks for the location permission (the answer comes to
 * the activity under request code 1001), any other kind closes the screen without it.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final LocationInfoActivity activity;
    public final int kind;

    public DialogClickListener(LocationInfoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.requestLocationPermissions();
        } else {
            activity.finish();
        }
    }
}
