/*
 * Observer that, once a country list loads successfully, picks the country whose first alternative
 * spelling, lower-cased, equals the nationality stored in the sign-up request, then records it on
 * the activity and shows its demonym in the nationality field. A missing list or no match clears
 * both the selection and the field text.
 */
package app.signup;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputEditText;

import delivery.brisk.android.R;

import java.util.Iterator;
import java.util.List;

import data.Resource;
import zaad.brisk.android.models.Country;
import zaad.brisk.android.models.SignUpRequest;
import zaad.brisk.android.ui.onboarding.SignUpActivity;

public final class NationalityObserver<T> implements Observer {

    public final SignUpActivity activity;
    public final SignUpRequest request;

    public NationalityObserver(SignUpActivity signUpActivity, SignUpRequest signUpRequest) {
        this.activity = signUpActivity;
        this.request = signUpRequest;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Country candidate;
        Resource resource = (Resource) obj;
        // Only SUCCESS is handled; any other status leaves the selection and field text as they
        // are.
        if (resource.status == Resource.Status.SUCCESS) {
            SignUpActivity signUpActivity = this.activity;
            TextInputEditText nationalityField = (TextInputEditText) signUpActivity.findCachedViewById(R.id.etNationality);
            List list = (List) resource.data;
            Country country = null;
            if (list != null) {
                Iterator it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = (Country) it.next();
                    String[] altSpellings = candidate.getAltSpellings();
                    // A null altSpellings array throws here; an empty one gives no spelling and
                    // matches only when getNationality returns null.
                    Intrinsics.checkNotNullParameter(altSpellings, "<this>");
                    // first alternative spelling, if any, compared in lower case
                    String firstSpelling = altSpellings.length == 0 ? null : altSpellings[0];
                    String lowerCase = null;
                    if (firstSpelling != null) {
                        // Only this side is lower-cased: a spelling "DE" becomes "de" and matches
                        // a request value of exactly "de", never "DE".
                        lowerCase = firstSpelling.toLowerCase();
                        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
                    }
                    // The first matching country wins; later countries with the same spelling are
                    // ignored.
                    if (Intrinsics.areEqual(lowerCase, this.request.getNationality())) {
                        break;
                    }
                }
                country = candidate;
            }
            signUpActivity.selectedNationality = country;
            nationalityField.setText(country != null ? country.getValidDemonym() : null);
        }
    }
}
