/*
 * Binds each Transaction in the inherited items list to an inflated row_transaction_item view
 * through data binding, together with the shared language. The sign of the amount chooses both the
 * level of the header background drawable and the colour of the amount text, and a null amount is
 * treated as zero. View holders carry no state of their own, so each bind looks up the binding
 * from the row view.
 */
package app.transactions;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemListAdapter;

import app.binding.TransactionBinding;

import app.dialogs.AppExtensionsKt;

import androidx.core.content.ContextCompat;

import delivery.brisk.android.R;

import zaad.brisk.android.models.Language;
import zaad.brisk.android.models.Transaction;

public final class TransactionAdapter extends ItemListAdapter {

    /**
     * Handed to every row on bind; rows already on screen pick up a new value only when they are
     * bound again.
     */
    public Language language;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TransactionViewHolder holder = (TransactionViewHolder) viewHolder;
        Object item = items.get(position);
        Transaction transaction = (Transaction) item;
        // DataBindingUtil.bind returns the binding already attached to a recycled row, or creates
        // one the first time.
        ViewDataBinding binding = DataBindingUtil.bind(holder.itemView);
        TransactionBinding rowTransactionItemBinding = (TransactionBinding) binding;
        if (rowTransactionItemBinding != null) {
            rowTransactionItemBinding.setTransaction(transaction);
            rowTransactionItemBinding.setLanguage(language);
            TextView tvNote = rowTransactionItemBinding.noteText;
            // A TextView set to ellipsize marquee scrolls only while it is selected, so this
            // starts the scroll for long notes.
            tvNote.setSelected(true);
            View layoutHeader = rowTransactionItemBinding.contentLayout;
            Drawable drawable = layoutHeader.getBackground();
            Float amount = transaction.getAmount();
            // Level 0 is used for zero or positive amounts and level 1 for negative ones; for
            // example -12.5 gives 1, while 0, 40 or a null amount give 0.
            drawable.setLevel(((amount == null) ? 0.0f : amount.floatValue()) >= 0.0f ? 0 : 1);
            TextView tvTransaction = rowTransactionItemBinding.amountText;
            Float amount1 = transaction.getAmount();
            // Uses the same sign test as the background, so a negative amount shows red and zero,
            // positive or null shows green.
            tvTransaction.setTextColor(ContextCompat.getColor(tvTransaction.getContext(),
                    (amount1 == null ? 0.0f : amount1.floatValue()) >= 0.0f ? R.color.colorGreen : R.color.colorRed));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TransactionViewHolder(AppExtensionsKt.inflateLayout(parent, R.layout.row_transaction_item));
    }

    /**
     * Holds only the row view; the binding is looked up again on each bind.
     */
    public final static class TransactionViewHolder extends RecyclerView.ViewHolder {
        public TransactionViewHolder(View itemView) {
            super(itemView);
        }
    }
}
