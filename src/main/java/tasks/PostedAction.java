package tasks;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.io.File;

import app.orders.ui.InvoiceDialog;
import delivery.brisk.android.R;
import zaad.brisk.android.ui.orders.ProcessOrderActivity;

/**
 * A Runnable posted to a view; kind picks what it does to its target once the view is laid out.
 * Kind 5 (the allocation dialog): its window takes the screen's width, so the width that the
 * dialog then gives its content view is what shows. Kind 6 closes the order-complete dialog once its
 * countdown has shown full progress (its onDismiss closes the order screen); kind 7 opens the soft
 * keyboard for the PIN dialog's code field; kind 9 keeps a cropped invoice photo (extra, a File) for
 * the task of the invoice dialog showing in the order screen, under the task's image id, and shows it.
 */
public final class PostedAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;

    public PostedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.extra = null;
    }

    public PostedAction(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6:
                ((DialogFragment) target).dismiss();
                return;
            case 7: {
                View pinView = ((DialogFragment) target).getView();
                if (pinView != null) {
                    pinView = pinView.findViewById(R.id.pinView);
                    InputMethodManager keyboard = (InputMethodManager) pinView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    keyboard.showSoftInput(pinView, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            }
            case 9: {
                ProcessOrderActivity activity = (ProcessOrderActivity) target;
                for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                    String imageId = fragment instanceof InvoiceDialog ? ((InvoiceDialog) fragment).task.generateImageId() : null;
                    if (imageId != null) {
                        activity.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit().putString(imageId, ((File) extra).getAbsolutePath()).apply();
                        ((InvoiceDialog) fragment).bindImage();
                    }
                }
                return;
            }
        }
        // Kind 5: the allocation dialog.
        Dialog dialog = ((DialogFragment) target).getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
