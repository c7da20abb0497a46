/*
 * Click handler that opens an alert titled with the what_went_wrong string, showing the reason
 * stored in the sign-up request and a single OK-labelled button whose action is the shared
 * NoOpAction.
 */
package app.signup;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import app.dialogs.AppExtensionsKt;
import delivery.brisk.android.R;
import zaad.brisk.android.models.SignUpRequest;
import zaad.brisk.android.ui.onboarding.SignUpActivity;

public final class ReasonDialogClickListener implements View.OnClickListener {

    public final SignUpActivity activity;
    public final SignUpRequest request;

    public ReasonDialogClickListener(SignUpActivity signUpActivity, SignUpRequest signUpRequest) {
        this.activity = signUpActivity;
        this.request = signUpRequest;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The activity itself serves as the Context for both the string lookups and the dialog.
        Context context = this.activity;
        String title = context.getString(R.string.what_went_wrong);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.what_went_wrong)");
        String reason = this.request.getReason();
        // A null reason becomes an empty message, so the dialog still opens with only its title
        // and button.
        if (reason == null) {
            reason = "";
        }
        String okText = context.getString(R.string.ok);
        Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
        AppExtensionsKt.showAlertDialog(context, title, reason, okText, NoOpAction.INSTANCE);
    }
}
