package app.signup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.textfield.TextInputEditText;

import app.binding.SignUpBinding;
import delivery.brisk.android.R;
import zaad.brisk.android.models.Country;
import zaad.brisk.android.models.Language;
import zaad.brisk.android.ui.onboarding.SignUpActivity;

public final class CountryPrefixHandler extends Lambda implements Function1 {

    public final SignUpActivity activity;

    public CountryPrefixHandler(SignUpActivity signUpActivity) {
        super(1);
        this.activity = signUpActivity;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Country country2 = (Country) obj;
        Intrinsics.checkNotNullParameter(country2, "it");
        SignUpActivity signUpActivity = this.activity;
        Language language = signUpActivity.selectedCountry;
        // A chosen city is dropped, both the selection and the field text, when the new country
        // differs from the one it was chosen in.
        if (!Intrinsics.areEqual(language != null ? language.getId() : null, country2.getId())) {
            signUpActivity.selectedCity = null;
            ((TextInputEditText) signUpActivity.findCachedViewById(R.id.etCity)).setText("");
        }
        signUpActivity.selectedCountry = country2;
        SignUpBinding c = signUpActivity.getBinding();
        c.etCountry.setText(country2.getLocalizedName());
        String mobileCountryCode = country2.getMobileCountryCode();
        String str = null;
        if (mobileCountryCode != null) {
            // country code without the leading "+" or "00"
            str = mobileCountryCode.replace("+", "").replaceFirst("^00", "");
        }
        // plainCodeLayout gets the stripped code and countryCodeLayout the raw one, so "+44" shows
        // as "44" and "+44". A null code clears both prefixes.
        c.ilFintechId.setPrefixText(str);
        c.ilMobileNo.setPrefixText(country2.getMobileCountryCode());
        return Unit.INSTANCE;
    }
}
