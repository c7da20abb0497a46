package app.base;

import android.app.AlertDialog;
import android.view.View;

import app.dialogs.AppExtensionsKt;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AppUpdate appUpdate = update;
        Intrinsics.checkNotNullParameter(appUpdate, "$appUpdate");
        // Order: dismiss the dialog, finish the task's activities, then open the store URL. A null
        // URL only finishes the activities. Any throwable is kept as a failure instead of propagating.
        try {
            dialog.dismiss();
            activity.finishAffinity();
            String storeUrl = appUpdate.getStoreUrl();
            if (storeUrl != null) {
                AppExtensionsKt.openUrl(activity, storeUrl);
            }
        } catch (Throwable error) {
            ResultKt.createFailure(error);
        }
    }
}
