/*
 * Handles two buttons of the withdraw detail screen, chosen by kind. Kind 0 goes back, and any
 * other kind asks for confirmation before cancelling the withdraw request.
 */
package app.withdraw;

import android.view.View;

import app.dialogs.AppExtensionsKt;

import delivery.brisk.android.R;

import zaad.brisk.android.ui.withdraw.WithdrawDetailActivity;

public final class WithdrawDetailClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        final WithdrawDetailActivity activity = this.activity;
        // Only 0 means back; every other kind value falls through to the cancel confirmation.
        switch (this.kind) {
            case 0:
                activity.onBackPressed();
                break;
            default:
                // The strings are read at click time from the activity, so they follow its current
                // locale.
                final String title = activity.getString(R.string.alert);
                final String description = activity.getString(R.string.confirm_cancel_withdraw_msg);
                final String positiveClick = activity.getString(R.string.cancel_request);
                // Cancelling happens only through CancelRequestCallback, when the positive button
                // is pressed. The negative button keeps the request.
                AppExtensionsKt.showAlertDialog(activity, title, description, positiveClick, new CancelRequestCallback(activity), activity.getString(R.string.dont_cancel_request), null, true);
                break;
        }
    }
    /**
     * Set by whoever creates the listener and never changed afterwards.
     */
    private final int kind;
    private final WithdrawDetailActivity activity;

    public WithdrawDetailClickListener(WithdrawDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
