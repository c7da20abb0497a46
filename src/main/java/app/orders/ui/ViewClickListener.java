/*
 * One click listener class is reused by three screens, and index picks both the behavior and how
 * first and second are cast. Index 0 takes a DeleteAccountDialog and its title, 1 a
 * ReferYourFriendFragment and a ReferralResponse, and any other value a RootsAdapter and an
 * ActionType. A mismatched pair fails with ClassCastException at click time.
 */
package app.orders.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;

import delivery.brisk.android.R;

import app.ui.adapters.RootsAdapter;
import zaad.brisk.android.models.ActionType;
import zaad.brisk.android.models.ReferralResponse;
import zaad.brisk.android.ui.referralProgram.ReferYourFriendFragment;

public final class ViewClickListener implements View.OnClickListener {
    public final int index;
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View view) {
        int index = this.index;
        Object second = this.second;
        Object first = this.first;
        switch (index) {
            case 0: {
                DeleteAccountDialog dialog = (DeleteAccountDialog) first;
                // The title is null when the dialog had no view at setup.
                TextView title = (TextView) second;
                ((MaterialButton) dialog.findCachedView(R.id.btnDelete)).setVisibility(View.VISIBLE);
                if (title != null) {
                    title.setText(R.string.delete3);
                }
                return;
            }
            case 1: {
                Fragment fragment = (ReferYourFriendFragment) first;
                ReferralResponse response = (ReferralResponse) second;
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, response.getShareMessage());
                intent.setType("text/plain");
                // A null chooser title leaves the system chooser's default heading; the share text
                // is read from the response at click time.
                fragment.startActivity(Intent.createChooser(intent, null));
                return;
            }
            default: {
                RootsAdapter adapter = (RootsAdapter) first;
                ActionType type = (ActionType) second;
                // The selection is forwarded to the adapter's events object rather than handled
                // here.
                adapter.events.onActionTypeSelected(type);
                return;
            }
        }
    }

    public ViewClickListener(int index, Object first, Object second) {
        this.index = index;
        this.first = first;
        this.second = second;
    }
}
