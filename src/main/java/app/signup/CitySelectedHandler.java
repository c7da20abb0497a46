/*
 * Callback that takes a picked City, stores it as the sign-up activity's selectedCity and puts its
 * localized name in the etCity field; CountryPrefixHandler clears both again when the country
 * changes.
 */
package app.signup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import zaad.brisk.android.models.City;
import zaad.brisk.android.ui.onboarding.SignUpActivity;

public final class CitySelectedHandler extends Lambda implements Function1 {

    public final SignUpActivity activity;

    public CitySelectedHandler(SignUpActivity signUpActivity) {
        super(1);
        this.activity = signUpActivity;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        City city = (City) obj;
        // A null city throws here, leaving the activity unchanged.
        Intrinsics.checkNotNullParameter(city, "it");
        SignUpActivity signUpActivity = this.activity;
        signUpActivity.selectedCity = city;
        signUpActivity.getBinding().etCity.setText(city.getLocalizedName());
        return Unit.INSTANCE;
    }
}
