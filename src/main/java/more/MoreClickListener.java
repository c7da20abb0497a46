/*
 * Handles the More screen's taps, one instance per button with its kind fixed at creation; the
 * privacy entry opens a stored URL, the other two navigate through the fragment's NavController.
 */
package more;

import android.content.Context;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.dialogs.AppExtensionsKt;

import delivery.brisk.android.R;

import zaad.brisk.android.ui.about.MoreFragment;

/**
 * The More screen's buttons; kind 0 opens the privacy policy (the URL the server gave at start-up),
 * 1 the about page, any other My account.
 */
public final class MoreClickListener implements View.OnClickListener {
    public final MoreFragment fragment;
    public final int kind;

    public MoreClickListener(MoreFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MoreFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // The URL is read at tap time from the UserInfo preferences; until it is stored
                // the tap does nothing. requireContext() throws if the fragment is no longer
                // attached.
                String url = fragment.requireContext().getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getString("privacyUrl", null);
                if (url != null) {
                    AppExtensionsKt.openUrl(fragment.requireContext(), url);
                }
                break;
            case 1:
                NavHostFragment.findNavController(fragment).navigate(R.id.nav_tutorial);
                break;
            default:
                NavHostFragment.findNavController(fragment).navigate(R.id.nav_my_account);
                break;
        }
    }
}
