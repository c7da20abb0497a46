/*
 * Fills an order task's address and description texts into four text views whenever the task
 * changes. setTask stores the task, sets bit 1 under the lock and requests a rebind. invalidateAll
 * sets bit 2, so the pass after construction writes every bound view. executeBindings swaps the
 * bits out under the lock and, if either bit is set, reads the task and its address and writes the
 * texts.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import delivery.brisk.android.R;
import zaad.brisk.android.models.OrderAddress;
import zaad.brisk.android.models.OrderTask;

public final class OrderTaskBindingImpl extends OrderTaskBinding {
    /**
     * Places the views with these ids at slots 5 to 10 of the eleven-slot array from mapBindings.
     * Slot 0 is the root layout and slots 1 to 4 are the four bound text views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.constraintLayout, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.imageView3, 7);
        sViewsWithIds.put(R.id.constraintLayout1, 8);
        sViewsWithIds.put(R.id.title1, 9);
        sViewsWithIds.put(R.id.imageView4, 10);
    }

    public OrderTaskBindingImpl(View root, androidx.databinding.DataBindingComponent component) {
        this(root, component, ViewDataBinding.mapBindings(component, root, 11, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout
    private OrderTaskBindingImpl(View root, androidx.databinding.DataBindingComponent component, Object[] bindings) {
        // The slot order must match the parent's parameter order: header 5, details 8, icon 7,
        // address label 2, address 4, description label 1, description 3, title 6, subtitle 9.
        super(component, root,
                (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[8], (ImageView) bindings[7], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[9]);
        // This sets every bit, but invalidateAll() below replaces it with 2 before the constructor returns.
        mDirtyFlags = -1L;
        ImageView imageView4 = (ImageView) bindings[10];
        ((LinearLayout) bindings[0]).setTag(null);
        addressLabel.setTag(null);
        addressText.setTag(null);
        descriptionLabel.setTag(null);
        descriptionText.setTag(null);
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
        // Bit 2 is the rebind-all bit and setTask uses bit 1, so mask 3 in executeBindings covers both.
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    // Writes the bound values to the views
    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        OrderTask task = this.mTask;
        long dirtyFlags = flags & 3L;
        String addressAddressText = null;
        String taskDescriptionText = null;
        if (dirtyFlags != 0L) {
            // A null task leaves both texts null, and a null address leaves the address text null.
            // The views are then written with null instead of keeping older values.
            OrderAddress address = null;
            if (task != null) {
                address = task.getAddress();
                taskDescriptionText = task.getDescription();
            }
            if (address != null) {
                addressAddressText = address.getDescription();
            }
        }
        if (dirtyFlags != 0L) {
            TextViewBindingAdapter.setText(this.addressLabel, addressAddressText);
            TextViewBindingAdapter.setText(this.addressText, addressAddressText);
            TextViewBindingAdapter.setText(this.descriptionLabel, taskDescriptionText);
            TextViewBindingAdapter.setText(this.descriptionText, taskDescriptionText);
        }
    }

    @Override
    public final void setTask(OrderTask task) {
        this.mTask = task;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The app sets this binding's variables through their setters; no BR id names one.
        return false;
    }

    /**
     * The parent was built with zero observable field slots, so no field change can arrive, and
     * returning false reports that nothing needs rebinding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
