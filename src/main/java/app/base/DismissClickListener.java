/*
 * Handles a click on a dialog view in one of two ways fixed at construction. One way finishes the
 * activity. The other runs an optional callback and then dismisses the dialog.
 */
package app.base;

import android.app.AlertDialog;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final Function0 callback;
    public final boolean shouldFinish;
    public final BaseActivity activity;
    public final AlertDialog dialog;

    public DismissClickListener(boolean hasFinishedActivity, BaseActivity activity, Function0 onAction, AlertDialog dialog) {
        shouldFinish = hasFinishedActivity;
        this.activity = activity;
        callback = onAction;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (shouldFinish) {
            // On this path the callback is not run and the dialog is not dismissed here.
            activity.finish();
        } else {
            if (callback != null) {
                // The callback runs before dismiss, so the dialog is still showing while it
                // executes.
                callback.invoke();
            }
            dialog.dismiss();
        }
    }
}
