/*
 * Click handler for the sign-in screen whose mode chooses between submitting the credentials and
 * opening sign up. Submitting builds the address, checks it against the platform email pattern
 * and, on a match, launches the view model's sign-in coroutine on the IO dispatcher with a
 * LiveData that is then observed through SignInStateObserver in mode 1. An address that does not
 * match only shows the invalid-email toast and starts no request. Opening sign up starts
 * SignUpActivity with a shared-element transition tied to the sign-in button.
 */
package app.ui.home2;

import android.content.Intent;
import android.util.Patterns;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import delivery.brisk.android.R;

import androidx.lifecycle.ViewModelKt;

import java.util.regex.Pattern;

import app.auth.AuthViewModel;
import app.auth.SignInLambda;
import app.dialogs.AppExtensionsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import data.Resource;

import kotlin.jvm.internal.Intrinsics;

import zaad.brisk.android.ui.SignInActivity;
import zaad.brisk.android.ui.onboarding.SignUpActivity;

public final class SignInClickListener implements View.OnClickListener {
    // 0 signs in, any other value opens sign up
    public final int mode;
    public final SignInActivity activity;

    @Override
    public final void onClick(View view) {

        int mode = this.mode;

        SignInActivity activity = this.activity;
        switch (mode) {
            case 0: {
                SignInActivity owner = activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");

                TextInputLayout emailLayout = (TextInputLayout) owner.findCachedView(R.id.ilEmail);
                Intrinsics.checkNotNullExpressionValue(emailLayout, "ilEmail");

                // the address is the typed text followed by the field's suffix text
                String email = AppExtensionsKt.getInputText(emailLayout) + java.util.Objects.toString(((TextInputLayout) owner.findCachedView(R.id.ilEmail)).getSuffixText(), "");

                Pattern EMAIL_ADDRESS = Patterns.EMAIL_ADDRESS;

                Intrinsics.checkNotNullExpressionValue(EMAIL_ADDRESS, "EMAIL_ADDRESS");

                Intrinsics.checkNotNullParameter(email, "input");

                // A typed local part with no @ plus a suffix that begins with @ combine into a
                // full address and match; with a null suffix Objects.toString appends an empty
                // string, so the typed text must be a complete address on its own.
                if (!EMAIL_ADDRESS.matcher(email).matches()) {

                    String string = owner.getString(R.string.invalid_email);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.invalid_email)");
                    AppExtensionsKt.showToastText(owner, string);
                } else {

                    AuthViewModel authViewModel = owner.viewModel;
                    // viewModel must be set before this click; otherwise an uninitialized-property
                    // exception is thrown and no request is launched.
                    if (authViewModel != null) {
                        // String.valueOf turns a null Editable into the text "null" rather than
                        // failing.
                        String password = String.valueOf(((TextInputEditText) owner.findCachedView(R.id.etPassword)).getText());

                        // Starts as LOADING, so the mode 1 observer shows loading at once.
                        final MutableLiveData resultLiveData = new MutableLiveData(new Resource(Resource.Status.LOADING, "loading"));

                        // The same email checked above and the password are passed in, along with
                        // resultLiveData, so the coroutine and the observer below share one
                        // object.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(authViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SignInLambda(authViewModel, email, password, resultLiveData, null));

                        resultLiveData.observe(owner, new SignInStateObserver(owner, 1));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }

                return;
            }
            default: {
                SignInActivity owner = activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");

                // The referral extra is put with a null value, so SignUpActivity receives the key
                // but no referral.
                Intent signUpIntent = new Intent(owner, SignUpActivity.class).putExtra("referral", (String) null);

                Intrinsics.checkNotNullExpressionValue(signUpIntent, "Intent(context, SignUpAc\u2026Extra(REFERRAL, referral)");

                MaterialButton btnSignIn = (MaterialButton) owner.findCachedView(R.id.btnSignIn);

                String transitionName = owner.getString(R.string.anim_go);

                // btnSignIn is paired with the anim_go string as its transition name, so the
                // button can act as the shared element between the two screens.
                AppExtensionsKt.startActivityWithTransition(owner, signUpIntent, new android.util.Pair(btnSignIn, transitionName));

                return;
            }
        }
    }

    public SignInClickListener(SignInActivity signInActivity, int mode) {
        this.mode = mode;
        this.activity = signInActivity;
    }
}
