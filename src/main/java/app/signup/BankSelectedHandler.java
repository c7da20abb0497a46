package app.signup;

import zaad.brisk.android.models.Bank;
import zaad.brisk.android.ui.onboarding.SignUpActivity;

/**
 * Remembers the picked bank on the activity, replacing any earlier choice, and shows its localized
 * name in the bank field.
 */
public final class BankSelectedHandler extends ya.h implements xa.l_2 {

    public final SignUpActivity activity;

    public BankSelectedHandler(SignUpActivity signUpActivity) {
        super(1);
        this.activity = signUpActivity;
    }

    @Override // xa.l_2
    public final Object c(Object obj) {
        Bank bank2 = (Bank) obj;
        ya.g_2.f(bank2, "it");
        SignUpActivity signUpActivity = this.activity;
        signUpActivity.selectedBank = bank2;
        signUpActivity.getBinding().etBank.setText(bank2.getLocalizedName());
        return na.h.a;
    }
}
