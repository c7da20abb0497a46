/*
 * Binds completed orders from the adapter's items list into rows inflated from
 * row_completed_order. onCreateViewHolder inflates the row and wraps it in
 * CompletedOrderViewHolder. onBindViewHolder takes the Order at that position and attaches it to
 * the row's data binding. It then sets the payment type, backend number and status texts directly,
 * and gives the details button a fresh OrderItemClickListener carrying the order, its position and
 * the binding.
 */
package app.orders.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemListAdapter;
import app.binding.OrderItemBinding;
import app.dialogs.AppExtensionsKt;
import delivery.brisk.android.R;
import kotlin.jvm.internal.Intrinsics;

import zaad.brisk.android.models.Order;
import zaad.brisk.android.models.OrderStatus;
import zaad.brisk.android.models.PaymentType;

public final class CompletedOrderAdapter extends ItemListAdapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CompletedOrderViewHolder vh = (CompletedOrderViewHolder) holder;
        Intrinsics.checkNotNullParameter(vh, "holder");
        // The item is cast to Order, so every entry in items must be an Order; a null entry fails
        // the not-null check.
        Object obj = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "items[position]");
        Order order = (Order) obj;
        // If no binding comes back for the row view, the method returns before any text or
        // listener is set.
        OrderItemBinding binding = DataBindingUtil.bind(vh.itemView);
        if (binding == null) {
            return;
        }
        binding.setOrder(order);
        PaymentType paymentType = order.getPaymentType();
        // Stays null when the order has no payment type, so setText(null) clears text a recycled
        // row may still show; otherwise the type's resource id is resolved to a string.
        String paymentTypeString = null;
        if (paymentType != null) {
            int paymentTypeResId = paymentType.getType();
            Context context = binding.getRoot().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "root.context");
            paymentTypeString = context.getString(paymentTypeResId);
        }
        binding.paymentTypeView.setText(paymentTypeString);
        // Prefixes the backend number with a hash, so 1205 shows as "#1205".
        String backendIdString = "#" + order.getBackendNo();
        binding.backendNoView.setText(backendIdString);

        String status = order.getStatus();
        // The status view is cleared, then written when the order has a raw status; a resolved
        // enum label replaces that raw text.
        binding.statusView.setText(null);
        if (status != null) {
            OrderStatus orderStatusEnum = order.getOrderStatusEnum();
            if (orderStatusEnum != null) {
                Context context = binding.getRoot().getContext();
                Intrinsics.checkNotNullExpressionValue(context, "root.context");
                String statusFromEnum = context.getString(orderStatusEnum.getStringRes());
                if (statusFromEnum != null) {
                    status = statusFromEnum;
                }
            }
            binding.statusView.setText(status);
        }
        binding.platformNameView.setSelected(true);
        binding.orderFromView.setSelected(true);
        binding.orderToView.setSelected(true);
        binding.orderToLabel.setSelected(true);
        // A new listener is made on every bind, so it always holds the order and position of the
        // row's current data.
        OrderItemClickListener listener = new OrderItemClickListener(this, order, position, binding);
        binding.detailsButton.setOnClickListener(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = AppExtensionsKt.inflateLayout(parent, R.layout.row_completed_order);
        return new CompletedOrderViewHolder(view);
    }

    public static final class CompletedOrderViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;

        public CompletedOrderViewHolder(View view) {
            super(view);
            this.itemView = view;
        }
    }
}
