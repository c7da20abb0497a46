/*
 * Fills each inbox row from items at its position through the row's data binding and gives the row
 * a fresh tap handler; rows are inflated from row_notification and held by a holder with no fields
 * of its own.
 */
package envelops;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemClickListener;
import app.base.ItemListAdapter;
import app.binding.EnvelopNotificationBinding;
import app.dialogs.AppExtensionsKt;

import delivery.brisk.android.R;

import zaad.brisk.android.models.EnvelopNotification;

/**
 * The inbox rows (row_notification): image, title, date and message of each envelope. A tap on a
 * row goes to itemClickListener.
 */
public final class EnvelopsAdapter extends ItemListAdapter<EnvelopNotification> {
    public ItemClickListener<EnvelopNotification> itemClickListener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EnvelopNotification notification = items.get(position);
        // DataBindingUtil.bind returns the binding already attached to a recycled row rather than
        // making a new one; a null result leaves the row's old contents.
        EnvelopNotificationBinding binding = DataBindingUtil.bind(holder.itemView);
        if (binding != null) {
            binding.setNotification(notification);
        }
        holder.itemView.setOnClickListener(view -> {
            // The listener is read at tap time, so one set after binding still gets taps, and taps
            // are ignored while it is null.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, notification);
            }
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EnvelopViewHolder(AppExtensionsKt.inflateLayout(parent, R.layout.row_notification));
    }

    public static final class EnvelopViewHolder extends RecyclerView.ViewHolder {
        public EnvelopViewHolder(View itemView) {
            super(itemView);
        }
    }
}
