/*
 * Holds a withdrawal list screen's toolbar, its RecyclerView and the binding of an included row
 * layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseWithdrawListBinding extends ViewDataBinding {

    @NonNull
    public final WithdrawTransactionBinding itemBinding;

    @NonNull
    public final RecyclerView itemsView;

    @NonNull
    public final Toolbar toolbar;

    public BaseWithdrawListBinding(Object _bindingComponent, View _root,
            RecyclerView itemsView, Toolbar toolbar,
            WithdrawTransactionBinding itemBinding) {
        // The one here gives ViewDataBinding a single observable-field slot, unlike the sibling
        // bases that pass zero.
        super(_bindingComponent, _root, 1);
        this.itemsView = itemsView;
        this.toolbar = toolbar;
        this.itemBinding = itemBinding;
    }
}
