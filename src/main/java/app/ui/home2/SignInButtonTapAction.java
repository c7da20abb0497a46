/*
 * Same body as SignInButtonClickAction, used as the retry callback for error code 901: it
 * simulates a tap on the cached btnSignIn button so its click handling runs again.
 */
package app.ui.home2;

import com.google.android.material.button.MaterialButton;

import delivery.brisk.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zaad.brisk.android.ui.SignInActivity;

public final class SignInButtonTapAction extends Lambda implements Function0 {
    public final SignInActivity activity;

    @Override
    public final Object invoke() {
        ((MaterialButton) this.activity.findCachedView(R.id.btnSignIn)).performClick();
        return Unit.INSTANCE;
    }

    public SignInButtonTapAction(SignInActivity signInActivity) {
        super(0);
        this.activity = signInActivity;
    }

}
