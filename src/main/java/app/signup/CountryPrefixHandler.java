package app.signup;

import com.google.android.material.textfield.TextInputEditText;

import app.binding.AddressFormBinding;
import delivery.brisk.android.R;
import zaad.brisk.android.models.Country;
import zaad.brisk.android.models.Language;
import zaad.brisk.android.ui.onboarding.SignUpActivity;

public final class CountryPrefixHandler extends ya.h implements xa.l_2 {

    public final SignUpActivity activity;

    public CountryPrefixHandler(SignUpActivity signUpActivity) {
        super(1);
        this.activity = signUpActivity;
    }

    @Override // xa.l_2
    public final Object c(Object obj) {
        Country country2 = (Country) obj;
        ya.g_2.f(country2, "it");
        SignUpActivity signUpActivity = this.activity;
        Language language = signUpActivity.selectedCity;
        // A chosen city whose id differs from the new country's id is dropped, both the selection
        // and the field text, before the country is stored.
        if (!ya.g_2.a(language != null ? language.getId() : null, country2.getId())) {
            signUpActivity.selectedCity = null;
            ((TextInputEditText) signUpActivity.findCachedViewById(R.id.etCity)).setText("");
        }
        signUpActivity.selectedCountry = country2;
        AddressFormBinding c = signUpActivity.getBinding();
        c.etCountry.setText(country2.getLocalizedName());
        String mobileCountryCode = country2.getMobileCountryCode();
        String str = null;
        if (mobileCountryCode != null) {
            // country code without the leading "+" or "00"
            str = fb.g_2.R(fb.g_2.R(mobileCountryCode, "+", ""), "00", "");
        }
        // plainCodeLayout gets the stripped code and countryCodeLayout the raw one, so "+44" shows
        // as "44" and "+44". A null code clears both prefixes.
        c.plainCodeLayout.setPrefixText(str);
        c.countryCodeLayout.setPrefixText(country2.getMobileCountryCode());
        return na.h.a;
    }
}
