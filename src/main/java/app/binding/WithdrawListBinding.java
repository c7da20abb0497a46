/*
 * Binds the withdrawal list screen, which includes the row_withdraw_item layout as a child
 * binding. mapBindings fills six slots from the layout tags, the id map and the include table. The
 * constructor hands the list, toolbar and included binding to BaseWithdrawListBinding.
 * Invalidation, pending checks and execution all pass on to the included binding, so this binding
 * sets no view values of its own and only drives its child.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class WithdrawListBinding extends BaseWithdrawListBinding  {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        // The include table is sized to the six binding slots; entry 0 says the view in slot 0
        // holds an include of row_withdraw_item whose binding goes into slot 1.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includedLayouts.layouts[0] = new String[]{"row_withdraw_item"};
        includedLayouts.indexes[0] = new int[]{1};
        includedLayouts.layoutIds[0] = new int[]{delivery.brisk.android.R.layout.row_withdraw_item};
    }
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(delivery.brisk.android.R.id.toolbar, 2);

        viewIdMap.put(delivery.brisk.android.R.id.textView29, 3);

        viewIdMap.put(delivery.brisk.android.R.id.textView30, 4);

        viewIdMap.put(delivery.brisk.android.R.id.recyclerView, 5);
    }

    public long dirtyFlags = -1;

    public WithdrawListBinding(@NonNull View rootView, @NonNull DataBindingComponent bindingComponent) {
        this(rootView, bindingComponent,
                ViewDataBinding.mapBindings(bindingComponent, rootView, 6, includedLayouts, viewIdMap));
    }

    // bindings holds the views found in the layout, indexed as in viewIdMap and includedLayouts
    private WithdrawListBinding(View rootView, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, rootView, (RecyclerView) bindings[5], (Toolbar) bindings[2],
                (WithdrawTransactionBinding) bindings[1]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        // The included row binding is rebound through this one
        ViewDataBinding binding = this.itemBinding;
        if (binding != null) {
            setContainedBinding(binding);
        }
        rootView.setTag(delivery.brisk.android.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full rebind of the screen also refreshes the row.
        itemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending child counts as pending here, so executePendingBindings on this screen does
        // not return early while the row still has work.
        if (itemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Flags are cleared without being read, since no view of this layout depends on them.
        synchronized (this) {
            this.dirtyFlags = 0;
        }

        executeBindingsOn(itemBinding);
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
