/*
 * Callback that takes a picked Country, stores it as the sign-up activity's selectedNationality
 * and shows its demonym, not its name, in the nationality field, matching what NationalityObserver
 * writes.
 */
package app.signup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import zaad.brisk.android.models.Country;
import zaad.brisk.android.ui.onboarding.SignUpActivity;

public final class NationalitySelectedHandler extends Lambda implements Function1 {

    public final SignUpActivity activity;

    public NationalitySelectedHandler(SignUpActivity signUpActivity) {
        super(1);
        this.activity = signUpActivity;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Country country = (Country) obj;
        // A null country throws here before anything is changed.
        Intrinsics.checkNotNullParameter(country, "it");
        SignUpActivity signUpActivity = this.activity;
        signUpActivity.selectedNationality = country;
        signUpActivity.getBinding().etNationality.setText(country.getValidDemonym());
        return Unit.INSTANCE;
    }
}
