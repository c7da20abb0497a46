/*
 * Callback that takes a picked Bank, stores it as the sign-up activity's selectedBank and shows
 * its localized name in the etBankName field, so the stored value and the text the user sees
 * match.
 */
package app.signup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import zaad.brisk.android.models.Bank;
import zaad.brisk.android.ui.onboarding.SignUpActivity;

public final class BankSelectedHandler extends Lambda implements Function1 {

    public final SignUpActivity activity;

    public BankSelectedHandler(SignUpActivity signUpActivity) {
        super(1);
        this.activity = signUpActivity;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Bank bank = (Bank) obj;
        // A null bank throws here, before the activity is changed at all.
        Intrinsics.checkNotNullParameter(bank, "it");
        SignUpActivity signUpActivity = this.activity;
        signUpActivity.selectedBank = bank;
        signUpActivity.getBinding().etBankName.setText(bank.getLocalizedName());
        return Unit.INSTANCE;
    }
}
