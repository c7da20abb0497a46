package app.base;

import android.app.AlertDialog;
import android.view.View;

import app.dialogs.AppExtensionsKt;

import ya.g_2;

import zaad.brisk.android.models.AppUpdate;

public final class AppUpdateClickListener implements View.OnClickListener {
    public final AppUpdate update;
    public final BaseActivity activity;
    public final AlertDialog dialog;

    public AppUpdateClickListener(AlertDialog dialog, BaseActivity activity, AppUpdate update) {
        this.dialog = dialog;
        this.activity = activity;
        this.update = update;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog dialog = this.dialog;
        BaseActivity activity = this.activity;
        g_2.f(activity, "this$0");
        AppUpdate appUpdate = update;
        g_2.f(appUpdate, "$appUpdate");
        // Order: dismiss the dialog, finish the task's activities, then open the store URL. A null
        // URL only finishes the activities. Any throwable goes to J instead of propagating.
        try {
            dialog.dismiss();
            activity.finishAffinity();
            String storeUrl = appUpdate.getStoreUrl();
            if (storeUrl != null) {
                AppExtensionsKt.openUrl(activity, storeUrl);
            }
        } catch (Throwable error) {
            d4.a_2.J(error);
        }
    }
}
