/*
 * Turns the inflated sign-up layout into a binding object: viewIdMap gives each layout view id a
 * slot number, ViewDataBinding.mapBindings walks the view tree and fills an array by those slots,
 * and the constructor hands chosen slots to the SignUpBinding superclass. A single dirty flag,
 * guarded by the instance lock, tracks whether a rebind is pending: invalidateAll sets it and
 * requests a rebind, hasPendingBindings reads it, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for the sign-up layout. Its views are passed to SignUpBinding, and this class binds
 * no expressions, so a rebind only clears the dirty flag.
 */
public final class SignUpBindingImpl extends SignUpBinding  {
    /**
     * Maps each view id to its slot in the bindings array; slots run from 1 to 61, so no entry
     * maps to slot 0.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // A slot number here must match the index the private constructor casts for that view;
        // renumbering one entry without the other hands the superclass the wrong view or throws
        // ClassCastException.
        viewIdMap.put(delivery.brisk.android.R.id.toolbar, 1);

        viewIdMap.put(delivery.brisk.android.R.id.scrollView, 2);

        viewIdMap.put(delivery.brisk.android.R.id.info, 3);

        viewIdMap.put(delivery.brisk.android.R.id.tvPersonalInfo, 4);

        viewIdMap.put(delivery.brisk.android.R.id.btnPersonalInfoArrow, 5);

        viewIdMap.put(delivery.brisk.android.R.id.expandableLayoutPersonalInfo, 6);

        viewIdMap.put(delivery.brisk.android.R.id.ilFName, 7);

        viewIdMap.put(delivery.brisk.android.R.id.etFName, 8);

        viewIdMap.put(delivery.brisk.android.R.id.ilLName, 9);

        viewIdMap.put(delivery.brisk.android.R.id.etLName, 10);

        viewIdMap.put(delivery.brisk.android.R.id.ilIDNumber, 11);

        viewIdMap.put(delivery.brisk.android.R.id.etIDNumber, 12);

        viewIdMap.put(delivery.brisk.android.R.id.ilDob, 13);

        viewIdMap.put(delivery.brisk.android.R.id.etDob, 14);

        viewIdMap.put(delivery.brisk.android.R.id.ilNationality, 15);

        viewIdMap.put(delivery.brisk.android.R.id.etNationality, 16);

        viewIdMap.put(delivery.brisk.android.R.id.ilCountry, 17);

        viewIdMap.put(delivery.brisk.android.R.id.etCountry, 18);

        viewIdMap.put(delivery.brisk.android.R.id.ilCity, 19);

        viewIdMap.put(delivery.brisk.android.R.id.etCity, 20);

        viewIdMap.put(delivery.brisk.android.R.id.ilMobileNo, 21);

        viewIdMap.put(delivery.brisk.android.R.id.etMobileNo, 22);

        viewIdMap.put(delivery.brisk.android.R.id.lbReferral, 23);

        viewIdMap.put(delivery.brisk.android.R.id.ilReferralCode, 24);

        viewIdMap.put(delivery.brisk.android.R.id.etReferralNo, 25);

        viewIdMap.put(delivery.brisk.android.R.id.tvBankDetail, 26);

        viewIdMap.put(delivery.brisk.android.R.id.btnBankDetailsArrow, 27);

        viewIdMap.put(delivery.brisk.android.R.id.expandableLayoutBankDetail, 28);

        viewIdMap.put(delivery.brisk.android.R.id.ilFintechId, 29);

        viewIdMap.put(delivery.brisk.android.R.id.etFintechId, 30);

        viewIdMap.put(delivery.brisk.android.R.id.ilIbanName, 31);

        viewIdMap.put(delivery.brisk.android.R.id.etibanName, 32);

        viewIdMap.put(delivery.brisk.android.R.id.ilIbanNo, 33);

        viewIdMap.put(delivery.brisk.android.R.id.etIbanNumber, 34);

        viewIdMap.put(delivery.brisk.android.R.id.ilBankName, 35);

        viewIdMap.put(delivery.brisk.android.R.id.etBankName, 36);

        viewIdMap.put(delivery.brisk.android.R.id.tvLicenseInfo, 37);

        viewIdMap.put(delivery.brisk.android.R.id.btnLicenseInfoArrow, 38);

        viewIdMap.put(delivery.brisk.android.R.id.expandableLayoutLicencesInfo, 39);

        viewIdMap.put(delivery.brisk.android.R.id.fabAddIdCardSnap, 40);

        viewIdMap.put(delivery.brisk.android.R.id.view5, 41);

        viewIdMap.put(delivery.brisk.android.R.id.t1, 42);

        viewIdMap.put(delivery.brisk.android.R.id.ivIdCardSnap, 43);

        viewIdMap.put(delivery.brisk.android.R.id.btnClearIdCardSnap, 44);

        viewIdMap.put(delivery.brisk.android.R.id.idSnapErrorMsg, 45);

        viewIdMap.put(delivery.brisk.android.R.id.fabAddDrivingLicenseSnap, 46);

        viewIdMap.put(delivery.brisk.android.R.id.view4, 47);

        viewIdMap.put(delivery.brisk.android.R.id.ivDrivingLicenseSnap, 48);

        viewIdMap.put(delivery.brisk.android.R.id.btnClearDrivingLicenseSnap, 49);

        viewIdMap.put(delivery.brisk.android.R.id.drivingSnapErrorMsg, 50);

        viewIdMap.put(delivery.brisk.android.R.id.fabAddIdRegistrationSnap, 51);

        viewIdMap.put(delivery.brisk.android.R.id.view3, 52);

        viewIdMap.put(delivery.brisk.android.R.id.ivRegistrationSnap, 53);

        viewIdMap.put(delivery.brisk.android.R.id.btnClearRegistrationSnap, 54);

        viewIdMap.put(delivery.brisk.android.R.id.registrationSnapErrorMsg, 55);

        viewIdMap.put(delivery.brisk.android.R.id.fabAddProfileSnap, 56);

        viewIdMap.put(delivery.brisk.android.R.id.view7, 57);

        viewIdMap.put(delivery.brisk.android.R.id.ivProfilePicture, 58);

        viewIdMap.put(delivery.brisk.android.R.id.btnClearProfileSnap, 59);

        viewIdMap.put(delivery.brisk.android.R.id.profileSnapErrorMsg, 60);

        viewIdMap.put(delivery.brisk.android.R.id.btnSubmitSignUp, 61);
    }

    /**
     * Starts at -1, all bits set, so the binding already counts as having pending bindings before
     * the constructor's invalidateAll replaces it with 1.
     */
    public long dirtyFlags = -1;

    public SignUpBindingImpl(@NonNull View rootView, @NonNull DataBindingComponent bindingComponent) {
        // 62 is the array length mapBindings allocates: one past the highest slot, 61. Adding a
        // view with slot 62 means raising it.
        this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 62, null, viewIdMap));
    }

    // bindings holds the views found in the layout, indexed as in viewIdMap
    private SignUpBindingImpl(View rootView, DataBindingComponent bindingComponent, Object[] bindings) {
        // Each argument is looked up by slot, for example bindings[36] is etBankName and
        // bindings[2] is scrollView. Only 17 of the 62 slots are passed on; the other views are
        // found by mapBindings but not kept.
        super(bindingComponent, rootView, (TextInputEditText) bindings[36], (TextInputEditText) bindings[20],
                (TextInputEditText) bindings[18], (TextInputEditText) bindings[14], (TextInputEditText) bindings[16],
                (ConstraintLayout) bindings[46], (ConstraintLayout) bindings[40], (ConstraintLayout) bindings[51],
                (ConstraintLayout) bindings[56], (TextInputLayout) bindings[29], (TextInputLayout) bindings[21],
                (ConstraintLayout) bindings[0], (ScrollView) bindings[2], (View) bindings[52], (View) bindings[47],
                (View) bindings[41], (View) bindings[57]);

        this.rootLayout.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so a data-binding lookup
        // from that view returns this instance instead of building another.
        rootView.setTag(delivery.brisk.android.R.id.dataBinding, this);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, because 1 is the only flag bit this binding uses.
            dirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the lock is held only while the flag is written.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, clearing the flag is the whole rebind;
            // hasPendingBindings then returns false until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }

    /**
     * Returning false tells the caller the variable id was not handled, whatever id or value is
     * passed.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The app sets this binding's variables through their setters; no BR id names one.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no field change ever marks this binding dirty or
        // requests a rebind.
        return false;
    }
}
