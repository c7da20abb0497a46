/*
 * Retry callback for the dialog shown on error code 902: it programmatically clicks the cached
 * btnSignIn button, so that button's click handling runs again as if the user had tapped it.
 */
package app.ui.home2;

import com.google.android.material.button.MaterialButton;

import delivery.brisk.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zaad.brisk.android.ui.SignInActivity;

public final class SignInButtonClickAction extends Lambda implements Function0 {
    public final SignInActivity activity;

    @Override
    public final Object invoke() {

        ((MaterialButton) this.activity.findCachedView(R.id.btnSignIn)).performClick();

        return Unit.INSTANCE;

    }

    public SignInButtonClickAction(SignInActivity signInActivity) {
        super(0);
        this.activity = signInActivity;
    }

}
