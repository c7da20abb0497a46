/*
 * Binds a package card: it maps the card's root, subtitle, icon, title and label views out of the
 * inflated tree. It stores the icon, title and subtitle through BasePackageCardBinding and keeps
 * the label itself. Construction calls invalidateAll, which sets the dirty bit and schedules a
 * rebind. executeBindings then loads the icon and writes the label, title and subtitle texts.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.dialogs.AppExtensionsKt;
import delivery.brisk.android.R;

public final class PackageCardBinding extends BasePackageCardBinding  {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The card view takes slot 5, after the five tagged views in slots 0 to 4, giving
        // mapBindings an array of 6.
        viewIdMap.put(delivery.brisk.android.R.id.cardView, 5);
    }

    public long dirtyFlags = -1;

    @NonNull
    public final AppCompatTextView label;

    public PackageCardBinding(@NonNull View rootView, @NonNull DataBindingComponent bindingComponent) {
        this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 6, null, viewIdMap));
    }

    // bindings holds the views found in the layout, indexed as in viewIdMap
    private PackageCardBinding(View rootView, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, rootView, (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);

        this.iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Kept in this class because the base class has no field for the label.
        this.label = (AppCompatTextView) bindings[4];
        this.label.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        rootView.setTag(delivery.brisk.android.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dataFlags;
        String subtitleText = null;
        synchronized (this) {
            dataFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With the flags at 0x2 from invalidateAll, 0x2 & 0x3 is non-zero, so every view is
        // written: the subtitle gets the fixed literal set here, and the label and title get null.
        if ((dataFlags & 0x3L) != 0) {
            subtitleText = ("null X ");

            // loadImage receives null as its first value, together with the zero spacing dimension
            // and the package icon drawable; what it shows for them is decided in AppExtensionsKt.
            AppExtensionsKt.loadImage(this.iconView, null, R.dimen.spacing_zero, R.drawable.ic_package_icon);
            TextViewBindingAdapter.setText(this.label, null);
            TextViewBindingAdapter.setText(this.titleView, null);
            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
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
