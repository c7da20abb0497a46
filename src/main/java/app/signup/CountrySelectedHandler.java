package app.signup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import zaad.brisk.android.models.Country;
import zaad.brisk.android.ui.onboarding.SignUpActivity;

/**
 * Although it takes a Country, this fills the nationality: it sets selectedNationality and shows
 * the demonym, leaving selectedCountry unchanged.
 */
public final class CountrySelectedHandler extends Lambda implements Function1 {

    public final SignUpActivity activity;

    public CountrySelectedHandler(SignUpActivity signUpActivity) {
        super(1);
        this.activity = signUpActivity;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Country country2 = (Country) obj;
        Intrinsics.checkNotNullParameter(country2, "it");
        SignUpActivity signUpActivity = this.activity;
        signUpActivity.selectedNationality = country2;
        signUpActivity.getBinding().etNationality.setText(country2.getValidDemonym());
        return Unit.INSTANCE;
    }
}
