package app.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import xa.a_2;

import ya.g_2;

public final class DismissClickListener implements View.OnClickListener {
    public final a_2 callback;
    public final boolean shouldFinish;
    public final BaseActivity activity;
    public final AlertDialog dialog;

    public DismissClickListener(boolean hasFinishedActivity, BaseActivity activity, a_2 onAction, AlertDialog dialog) {
        shouldFinish = hasFinishedActivity;
        this.activity = activity;
        callback = onAction;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        g_2.f(activity, "this$0");
        // When finishing, the callback never runs and the dialog is not dismissed here. Otherwise
        // the callback runs first, then the dialog is dismissed.
        if (shouldFinish) {
            activity.finish();
        } else {
            if (callback != null) {
                callback.e();
            }
            dialog.dismiss();
        }
    }
}
