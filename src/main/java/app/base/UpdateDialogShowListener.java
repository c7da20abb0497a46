package app.base;

import android.app.AlertDialog;
import android.content.DialogInterface;

import delivery.brisk.android.R;

import kotlin.jvm.functions.Function0;

import zaad.brisk.android.models.AppUpdate;

/**
 * Wires the app-update dialog once it shows: whether it may be cancelled, the update button (to the
 * store), and the other button, which runs onDismiss and closes the dialog, or finishes the activity
 * when there is nothing to go on with.
 */
public final class UpdateDialogShowListener implements DialogInterface.OnShowListener {
    public final boolean cancelable;
    public final AlertDialog dialog;
    public final AppUpdate appUpdate;
    public final BaseActivity activity;
    public final Function0 onDismiss;

    public UpdateDialogShowListener(boolean cancelable, AlertDialog dialog, AppUpdate appUpdate, BaseActivity activity, Function0 onDismiss) {
        this.cancelable = cancelable;
        this.dialog = dialog;
        this.appUpdate = appUpdate;
        this.activity = activity;
        this.onDismiss = onDismiss;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        dialog.setCancelable(cancelable);
        dialog.findViewById(R.id.btnUpdate).setOnClickListener(new AppUpdateClickListener(dialog, activity, appUpdate));
        dialog.findViewById(R.id.btnLater).setOnClickListener(new DismissClickListener(onDismiss == null, activity, onDismiss, dialog));
    }
}
