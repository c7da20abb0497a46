package app.signup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import zaad.brisk.android.models.City;
import zaad.brisk.android.ui.onboarding.SignUpActivity;

/**
 * Remembers the picked city on the activity, replacing any earlier choice, and shows its localized
 * name in the city field.
 */
public final class CitySelectedHandler extends Lambda implements Function1 {

    public final SignUpActivity activity;

    public CitySelectedHandler(SignUpActivity signUpActivity) {
        super(1);
        this.activity = signUpActivity;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        City city2 = (City) obj;
        Intrinsics.checkNotNullParameter(city2, "it");
        SignUpActivity signUpActivity = this.activity;
        signUpActivity.selectedCity = city2;
        signUpActivity.getBinding().etCity.setText(city2.getLocalizedName());
        return Unit.INSTANCE;
    }
}
