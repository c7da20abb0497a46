/*
 * Shows the items list it inherits from ItemListAdapter, one row per step, in list order.
 * WithdrawDetailObserver sorts the list by id before replaceItems. onCreateViewHolder inflates a
 * bare row, and onBindViewHolder fills it through data binding each time it is bound.
 */
package withdraw;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemListAdapter;
import app.binding.WithdrawHistoryBinding;
import app.dialogs.AppExtensionsKt;

import delivery.brisk.android.R;

import zaad.brisk.android.models.WithdrawHistory;

/**
 * The status history of one withdraw request (WithdrawDetailActivity), one row_withdraw_history_item
 * a step; a step's refusal reason shows when it has one.
 */
public final class WithdrawHistoryAdapter extends ItemListAdapter<WithdrawHistory> {

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WithdrawHistory history = items.get(position);
        // Reuses the binding already attached to a recycled row, or creates one.
        WithdrawHistoryBinding binding = DataBindingUtil.bind(holder.itemView);
        if (binding != null) {
            binding.setHistory(history);
            // success is true exactly when the step has a refusal reason, and the layout reads
            // that variable.
            binding.setSuccess(history.getRefusalReason() != null);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(AppExtensionsKt.inflateLayout(parent, R.layout.row_withdraw_history_item));
    }

    /**
     * The holder keeps no views, because each bind reaches the row through its binding.
     */
    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public HistoryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
