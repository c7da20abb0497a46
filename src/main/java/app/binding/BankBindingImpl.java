/*
 * Writes a bank's localized name into one text view and passes a flag value to
 * setVerifiedIndicator for that same view, using a dirty-bit scheme. Each setter stores its value,
 * sets its bit under the object lock and requests a rebind. executeBindings later takes and clears
 * the bits in one locked step and updates only what the changed inputs affect. Bit 1 is the flag,
 * bit 2 the bank and bit 4 the rebind-all bit set by invalidateAll, which the constructor calls so
 * the first pass writes both outputs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import delivery.brisk.android.R;
import app.dialogs.AppExtensionsKt;
import zaad.brisk.android.models.Bank;
import zaad.brisk.android.models.Language;

public final class BankBindingImpl extends BankBinding {

    /**
     * Puts the view with id flag into slot 2 of the array that mapBindings fills, which the
     * constructor sizes to 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final TextView nameText;
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.flag, 2);
    }

    public BankBindingImpl(View root, androidx.databinding.DataBindingComponent component) {
        this(root, component, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout
    private BankBindingImpl(View root, androidx.databinding.DataBindingComponent component, Object[] bindings) {
        super(component, root,
                (LinearLayout) bindings[0]);
        mDirtyFlags = -1L;
        ImageView flagImage = (ImageView) bindings[2];

        nameText = (TextView) bindings[1];
        nameText.setTag(null);
        bankLayout.setTag(null);

        // Tagging the root with this binding lets it be looked up from the view later.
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

    // Marks all bindings dirty
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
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

        Boolean visibleFlag = mFlagVisible;
        // This assignment compiles only because Bank is a Language, so the name comes from
        // getLocalizedName.
        Language language = mBank;

        // Mask 6 is bank or rebind-all, mask 5 is flag or rebind-all: after setBank alone flags
        // are 2, 2 & 6 = 2 rewrites the name, while 2 & 5 = 0 leaves the indicator call out.
        long bindLanguageMask = flags & 6L;
        String langName = null;

        long verifiedMask = flags & 5L;

        // A null bank leaves the name null, and the text view is still written with that null.
        if (bindLanguageMask != 0L && language != null) {
            langName = language.getLocalizedName();
        }

        if (verifiedMask != 0L) {
            AppExtensionsKt.setVerifiedIndicator(nameText, visibleFlag);
        }

        if (bindLanguageMask != 0L) {
            TextViewBindingAdapter.setText(nameText, langName);
        }
    }

    @Override
    public final void setBank(@Nullable Bank bank) {
        this.mBank = bank;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setFlagVisible(@Nullable Boolean flagVisible) {
        this.mFlagVisible = flagVisible;
        synchronized (this) {
            mDirtyFlags |= 1L;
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
