/*
 * Applies a picked Country to the sign-up activity: clears the city when the country changes,
 * records the new country, shows its name and sets the country-code prefixes on ilFintechId and
 * ilMobileNo. The city check must run before selectedCountry is overwritten, because it compares
 * against the previous value.
 */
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
        Country country = (Country) obj;
        Intrinsics.checkNotNullParameter(country, "it");
        SignUpActivity signUpActivity = this.activity;
        // A null previous selection gives a null id, so the first pick clears the city unless the
        // new country's id is also null.
        Language previous = signUpActivity.selectedCountry;
        // A chosen city is dropped, both the selection and the field text, when the new country
        // differs from the one it was chosen in.
        if (!Intrinsics.areEqual(previous != null ? previous.getId() : null, country.getId())) {
            signUpActivity.selectedCity = null;
            ((TextInputEditText) signUpActivity.findCachedViewById(R.id.etCity)).setText("");
        }
        signUpActivity.selectedCountry = country;
        SignUpBinding binding = signUpActivity.getBinding();
        binding.etCountry.setText(country.getLocalizedName());
        String mobileCountryCode = country.getMobileCountryCode();
        String plainCode = null;
        // For example "+44" and "0044" both become "44"; a null code leaves both prefixes null.
        if (mobileCountryCode != null) {
            // country code without the leading "+" or "00"
            plainCode = mobileCountryCode.replace("+", "").replaceFirst("^00", "");
        }
        binding.ilFintechId.setPrefixText(plainCode);
        // The mobile-number layout keeps the raw code with its sign or zeros, while ilFintechId
        // gets the stripped one.
        binding.ilMobileNo.setPrefixText(country.getMobileCountryCode());
        return Unit.INSTANCE;
    }
}
