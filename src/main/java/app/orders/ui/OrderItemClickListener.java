package app.orders.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import zaad.brisk.android.models.Order;

import app.base.ItemClickListener;
import app.base.ItemListAdapter;
import app.binding.OrderItemBinding;

public final class OrderItemClickListener implements View.OnClickListener {
    public final Order order;
    public final CompletedOrderAdapter owner;
    public final OrderItemBinding binding;

    /**
     * With no adapter listener, the click is ignored. Otherwise the listener receives
     * the row's root view and the order captured when this listener was made.
     */
    @Override
    public final void onClick(View view) {
        ItemListAdapter adapter = this.owner;
        Order order = this.order;
        ViewDataBinding itemBinding = this.binding;
        ItemClickListener listener = adapter.listener;
        if (listener != null) {
            View root = itemBinding.getRoot();
            listener.onItemClick(root, order);
        }
    }

    public OrderItemClickListener(CompletedOrderAdapter owner, Order order, int position, OrderItemBinding binding) {
        this.owner = owner;
        this.order = order;
        this.binding = binding;
    }
}
