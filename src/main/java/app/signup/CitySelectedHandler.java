package app.signup;

import zaad.brisk.android.models.City;
import zaad.brisk.android.ui.onboarding.SignUpActivity;

/**
 * Remembers the picked city on the activity, replacing any earlier choice, and shows its localized
 * name in the city field.
 */
public final class CitySelectedHandler extends ya.h implements xa.l_2 {

    public final SignUpActivity activity;

    public CitySelectedHandler(SignUpActivity signUpActivity) {
        super(1);
        this.activity = signUpActivity;
    }

    @Override // xa.l_2
    public final Object c(Object obj) {
        City city2 = (City) obj;
        ya.g_2.f(city2, "it");
        SignUpActivity signUpActivity = this.activity;
        signUpActivity.selectedCity = city2;
        signUpActivity.getBinding().etCity.setText(city2.getLocalizedName());
        return na.h.a;
    }
}
