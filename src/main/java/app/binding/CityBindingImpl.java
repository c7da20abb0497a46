/*
 * Writes a city's localized name into one text view and passes a selection value to
 * setVerifiedIndicator for that same view. setCity sets bit 1 and setSelected bit 2, each under
 * the object lock, then notifies and requests a rebind. executeBindings takes and clears the bits
 * in one locked step and redoes only the outputs whose bits are set. invalidateAll, called from
 * the constructor, sets bit 4 so the first pass writes both.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import delivery.brisk.android.R;
import app.dialogs.AppExtensionsKt;
import zaad.brisk.android.models.City;
import zaad.brisk.android.models.Language;

public final class CityBindingImpl extends CityBinding {

    /**
     * Puts the view with id flag into slot 2 of the array that mapBindings fills, which the
     * constructor sizes to 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final TextView nameText;
    /**
     * Pending work bits: 1 city, 2 selection, 4 everything. They are read and written only while
     * holding this object's lock.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.flag, 2);
    }

    public CityBindingImpl(View root, androidx.databinding.DataBindingComponent component) {
        this(root, component, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout
    private CityBindingImpl(View root, androidx.databinding.DataBindingComponent component, Object[] bindings) {
        super(component, root,
                (ConstraintLayout) bindings[0]);
        mDirtyFlags = -1L;
        ImageView flagImage = (ImageView) bindings[2];

        nameText = (TextView) bindings[1];
        nameText.setTag(null);
        cityLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Whether any binding is still pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Bit 4 appears in both masks used by executeBindings (5 and 6), so a single bit is enough to
     * redo the name and the indicator.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L; // إعادة bind كل شيء
        }
        requestRebind();
    }

    // Writes the bound values to the views
    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        City city = mCity;
        Boolean selected = mSelected;

        // This assignment compiles only because City is a Language, so the name comes from
        // getLocalizedName.
        Language language = city;
        String languageLocalizedName = null;

        // Mask 5 is city or rebind-all, mask 6 is selection or rebind-all: setSelected alone gives
        // flags 2, so 2 & 5 = 0 skips the name and 2 & 6 = 2 updates the indicator.
        long bindLanguageMask = flags & 5L;
        long verifiedMask = flags & 6L;

        if (bindLanguageMask != 0L && language != null) {
            languageLocalizedName = language.getLocalizedName();
        }

        if (verifiedMask != 0L) {
            AppExtensionsKt.setVerifiedIndicator(nameText, selected);
        }

        if (bindLanguageMask != 0L) {
            TextViewBindingAdapter.setText(nameText, languageLocalizedName);
        }
    }

    @Override
    public final void setCity(@Nullable City city) {
        this.mCity = city;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setSelected(@Nullable Boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The app sets this binding's variables through their setters; no BR id names one.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
