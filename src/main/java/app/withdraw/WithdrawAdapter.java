/*
 * Shows withdrawal transactions in a RecyclerView list, one data-bound row per item. Each bound
 * row gets two click listeners that carry the row position. The action button reports to
 * withdrawClickListener and the icon image to the inherited item listener.
 * WithdrawItemClickListener looks the item up again at click time.
 */
package app.withdraw;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemListAdapter;
import app.binding.WithdrawTransactionBinding;
import app.dialogs.AppExtensionsKt;

import delivery.brisk.android.R;

import zaad.brisk.android.models.WithdrawTransaction;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawAdapter extends ItemListAdapter<WithdrawTransaction> {
    /**
     * Receives action-button taps; when null, those taps do nothing.
     */
    public OnWithdrawItemClickListener withdrawClickListener;

    public static final class WithdrawViewHolder extends RecyclerView.ViewHolder {
        public final WithdrawTransactionBinding binding;

        public WithdrawViewHolder(View view) {
            super(view);
            this.binding = (WithdrawTransactionBinding) androidx.databinding.DataBindingUtil.bind(view);
        }
    }

    public interface OnWithdrawItemClickListener {
        void onItemSelected(WithdrawTransaction transaction);
    }

    @Override // app.base.ItemListAdapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WithdrawViewHolder withdrawViewHolder = (WithdrawViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(withdrawViewHolder, "holder");
        WithdrawTransactionBinding binding = withdrawViewHolder.binding;
        // Rows without a binding are left as inflated.
        if (binding != null) {
            binding.setTransaction((WithdrawTransaction) this.items.get(position));
            // Kind 0 routes to withdrawClickListener and kind 1 to the inherited listener. The
            // position is fixed at bind time, so rows must be rebound if items move.
            WithdrawItemClickListener actionClickListener = new WithdrawItemClickListener(this, position, 0);
            binding.actionButton.setOnClickListener(actionClickListener);
            WithdrawItemClickListener detailsClickListener = new WithdrawItemClickListener(this, position, 1);
            binding.iconImage.setOnClickListener(detailsClickListener);
        }
    }

    @Override // app.base.ItemListAdapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflates row_withdraw_item into the parent with no further setup; listeners are attached
        // on each bind.
        return new WithdrawViewHolder(AppExtensionsKt.inflateLayout(viewGroup, R.layout.row_withdraw_item));
    }
}
