/*
 * Gathers the sign-up form's views so a concrete binding can hand over everything it located in
 * one constructor call. They are the bank name, city, country, date of birth and nationality
 * inputs, the ilFintechId and ilMobileNo layouts, and a section and box view for each of the
 * driving, ID, registration and profile photos. Every field is final and assigned once, and
 * nothing here reads them.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base for the sign-up form. It holds five text fields, the four photo sections, two input layouts,
 * the root, the scroll view and the four photo boxes.
 */
public abstract class SignUpBinding extends ViewDataBinding {

    public final TextInputEditText etBankName;
    public final TextInputEditText etCity;
    public final TextInputEditText etCountry;
    public final TextInputEditText etDob;
    public final TextInputEditText etNationality;
    public final ConstraintLayout drivingSnapSection;
    public final ConstraintLayout idSnapSection;
    public final ConstraintLayout registrationSnapSection;
    public final ConstraintLayout profileSnapSection;
    public final TextInputLayout ilFintechId;
    public final TextInputLayout ilMobileNo;
    public final ConstraintLayout rootLayout;
    public final ScrollView scrollView;
    public final View registrationSnapBox;
    public final View drivingSnapBox;
    public final View idSnapBox;
    public final View profileSnapBox;

    /**
     * Arguments follow the field order. The sections run driving, ID, registration, profile while
     * the boxes start with registration, so swapping two arguments of the same type still compiles
     * but wires the wrong view.
     */
    public SignUpBinding(Object component, View root, TextInputEditText etBankName, TextInputEditText etCity, TextInputEditText etCountry, TextInputEditText etDob, TextInputEditText etNationality, ConstraintLayout drivingSnapSection, ConstraintLayout idSnapSection, ConstraintLayout registrationSnapSection, ConstraintLayout profileSnapSection, TextInputLayout ilFintechId, TextInputLayout ilMobileNo, ConstraintLayout rootLayout, ScrollView scrollView, View registrationSnapBox, View drivingSnapBox, View idSnapBox, View profileSnapBox) {
        // Zero observable fields are tracked.
        super(component, root, 0);
        this.etBankName = etBankName;
        this.etCity = etCity;
        this.etCountry = etCountry;
        this.etDob = etDob;
        this.etNationality = etNationality;
        this.drivingSnapSection = drivingSnapSection;
        this.idSnapSection = idSnapSection;
        this.registrationSnapSection = registrationSnapSection;
        this.profileSnapSection = profileSnapSection;
        this.ilFintechId = ilFintechId;
        this.ilMobileNo = ilMobileNo;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.registrationSnapBox = registrationSnapBox;
        this.drivingSnapBox = drivingSnapBox;
        this.idSnapBox = idSnapBox;
        this.profileSnapBox = profileSnapBox;
    }
}
