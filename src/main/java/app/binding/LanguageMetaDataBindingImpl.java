/*
 * Shows a LanguageMetaData as two texts: its label goes in the base class's text view and its data
 * in a second text view. setLanguageMetaData stores the object, sets dirty bit 1 and requests a
 * rebind. executeBindings then clears the bits under the lock and writes both strings, or null for
 * both when no object is set.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import delivery.brisk.android.R;
import zaad.brisk.android.models.LanguageMetaData;

public final class LanguageMetaDataBindingImpl extends LanguageMetaDataBinding {

    /**
     * Starts with all bits set; the constructor's invalidateAll sets it to 2, so the first pass
     * writes both texts.
     */
    public long pendingBits = -1L;
    public final AppCompatTextView valueView;

    public LanguageMetaDataBindingImpl(View root, DataBindingComponent component) {
        // Uses three slots and no ID map: 0 is the root ConstraintLayout, 1 is the label and 2 is
        // the value, all taken from the layout's binding tags.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, null));
    }

    private LanguageMetaDataBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root,
                (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        valueView = (AppCompatTextView) bindings[2];
        valueView.setTag(null);
        textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long pending;
        // Taking and zeroing the bits in one locked step means that a setter called mid-pass is
        // picked up by the next pass.
        synchronized (this) {
            pending = pendingBits;
            pendingBits = 0L;
        }
        LanguageMetaData languageMetaData = this.languageMetaData;
        String data = null;
        String label = null;

        if ((pending & 3L) != 0L) {
            if (languageMetaData != null) {
                data = languageMetaData.getData();
                label = languageMetaData.getLabel();
            }
        }
        if ((pending & 3L) != 0L) {
            TextViewBindingAdapter.setText(valueView, data);
            TextViewBindingAdapter.setText(textView, label);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return pendingBits != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            pendingBits = 2L;
        }
        requestRebind();
    }

    @Override
    public final void setLanguageMetaData(LanguageMetaData languageMetaData) {
        this.languageMetaData = languageMetaData;
        synchronized (this) {
            pendingBits |= 1L;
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
