package app.signup;

import zaad.brisk.android.models.Country;
import zaad.brisk.android.ui.onboarding.SignUpActivity;

/**
 * Although it takes a Country, this fills the nationality: it sets selectedNationality and shows
 * the demonym, leaving selectedCountry unchanged.
 */
public final class CountrySelectedHandler extends ya.h implements xa.l_2 {

    public final SignUpActivity activity;

    public CountrySelectedHandler(SignUpActivity signUpActivity) {
        super(1);
        this.activity = signUpActivity;
    }

    @Override // xa.l_2
    public final Object c(Object obj) {
        Country country2 = (Country) obj;
        ya.g_2.f(country2, "it");
        SignUpActivity signUpActivity = this.activity;
        signUpActivity.selectedNationality = country2;
        signUpActivity.getBinding().etNationality.setText(country2.getValidDemonym());
        return na.h.a;
    }
}
