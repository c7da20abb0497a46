/*
 * Binds the order receipt layout: it finds the status text, button group and call, shopping list
 * and map buttons in the inflated view tree and hands them to TaskButtonsBinding. invalidateAll
 * marks the binding dirty and schedules a rebind. executeBindings then snapshots and clears the
 * flags under the lock and applies them to the views. The constructor calls invalidateAll, so a
 * first bind is pending after construction.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class OrderReceiptBinding extends TaskButtonsBinding  {
    /**
     * Maps layout ids to binding slots 5 to 9; slots 0 to 4 come from the layout's binding tags,
     * and mapBindings fills one array of 10 from both.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(delivery.brisk.android.R.id.imageView2, 5);

        viewIdMap.put(delivery.brisk.android.R.id.title, 6);

        viewIdMap.put(delivery.brisk.android.R.id.buttons, 7);

        viewIdMap.put(delivery.brisk.android.R.id.receiptInfo, 8);

        viewIdMap.put(delivery.brisk.android.R.id.btnProcessOrder, 9);
    }

    /**
     * Starts at -1, with all bits set, until the constructor's invalidateAll replaces it with 0x2.
     */
    public long dirtyFlags = -1;

    public OrderReceiptBinding(@NonNull View rootView, @NonNull DataBindingComponent bindingComponent) {
        this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 10, null, viewIdMap));
    }

    // bindings holds the views found in the layout, indexed as in viewIdMap
    private OrderReceiptBinding(View rootView, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, rootView, (MaterialButton) bindings[3], (MaterialButton) bindings[2],
                (MaterialButton) bindings[4], (LinearLayoutCompat) bindings[0], (TextView) bindings[1]);
        // Clears the binding tags the inflated layout carries, so the views keep no layout marker
        // after they are mapped.
        this.callButton.setTag(null);
        this.shoppingListButton.setTag(null);
        this.mapButton.setTag(null);
        this.buttonGroup.setTag(null);
        this.statusText.setTag(null);
        // Registering the binding on the root lets DataBindingUtil.getBinding find it from the
        // view.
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
        synchronized (this) {
            dataFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Worked case: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is 2, so the branch
        // runs, the three buttons become GONE and the status text is set to null.
        if ((dataFlags & 0x3L) != 0) {
            this.callButton.setVisibility(((dataFlags & 0x3L) != 0) ? View.GONE : View.VISIBLE);
            this.shoppingListButton.setVisibility(((dataFlags & 0x3L) != 0) ? View.GONE : View.VISIBLE);
            this.mapButton.setVisibility(((dataFlags & 0x3L) != 0) ? View.GONE : View.VISIBLE);
            TextViewBindingAdapter.setText(this.statusText, null);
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
