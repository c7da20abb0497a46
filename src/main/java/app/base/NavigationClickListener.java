package app.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import app.auth.ChangePasswordCoroutine;
import app.dialogs.AppExtensionsKt;
import app.dispatch.TaskDispatcher;
import app.orders.ui.DeleteAccountDialog;
import app.orders.ui.ProcessedOrderDetailFragment;

import data.Resource;

import delivery.brisk.android.R;

import zaad.brisk.android.models.ResetPasswordRequest;
import zaad.brisk.android.ui.changePassword.ChangePasswordActivity;
import zaad.brisk.android.ui.support.AddSupportTicketActivity;

/**
 * One click listener for several buttons; kind picks what a click does and what target is.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NavigationClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Toolbar navigation of any BaseActivity (kind 10: the envelope inbox's): back.
            case 0:
            case 10: {
                ((BaseActivity) target).onBackPressed();
                return;
            }
            // My account's delete button: the two-step delete-account dialog.
            case 5: {
                Fragment fragment = (Fragment) target;
                new DeleteAccountDialog().show(fragment.getParentFragmentManager(), "DeleteAccountDialog");
                return;
            }
            // Reset password: the new password (typed twice) with the link's user id and token.
            case 6: {
                ChangePasswordActivity activity = (ChangePasswordActivity) target;
                String password = String.valueOf(((TextView) activity.findViewById(R.id.etPassword)).getText());
                String confirmation = String.valueOf(((TextView) activity.findViewById(R.id.etConfirmPassword)).getText());
                if (password.isEmpty() || !password.equals(confirmation)) {
                    AppExtensionsKt.showToastResource(activity, R.string.passwords_do_not_match);
                    return;
                }
                Intent intent = activity.getIntent();
                ResetPasswordRequest request = new ResetPasswordRequest(intent.getStringExtra("userId"), intent.getStringExtra("token"), password);
                MutableLiveData liveData = new MutableLiveData(new Resource(Resource.Status.LOADING, "loading"));
                BaseViewModel.launchIo(activity.viewModel, new ChangePasswordCoroutine(activity.viewModel, request, liveData, null));
                liveData.observe(activity, new TaskDispatcher(2, activity));
                return;
            }
            // The location-off dialog: the system location settings.
            case 7: {
                Fragment fragment = (Fragment) target;
                fragment.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                return;
            }
            // The processed order's expand button: shows or hides its task list.
            case 16: {
                ProcessedOrderDetailFragment fragment = (ProcessedOrderDetailFragment) target;
                boolean expand = fragment.binding.itemsList.getVisibility() != View.VISIBLE;
                fragment.binding.itemsList.setVisibility(expand ? View.VISIBLE : View.GONE);
                AppExtensionsKt.animateRotation(fragment.binding.expandButton, expand);
                return;
            }
            // The referral screen's copy button: the code to the clipboard.
            case 18: {
                Fragment fragment = (Fragment) target;
                Context context = fragment.requireContext();
                CharSequence code = ((TextView) fragment.requireView().findViewById(R.id.tvCode)).getText();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("referral", code));
                AppExtensionsKt.showToastResource(context, R.string.copied_to_clipboard);
                return;
            }
            // Support's new-ticket button: the ticket topics screen.
            case 19: {
                Fragment fragment = (Fragment) target;
                fragment.startActivity(new Intent(fragment.requireContext(), AddSupportTicketActivity.class));
                return;
            }
            // The close or OK button of a dialog (kinds 13, 14, 17): dismiss it; its onDismiss does
            // the rest.
            default: {
                ((DialogFragment) target).dismiss();
            }
        }
    }
}
