/*
 * Shows banks in a RecyclerView, one row per entry in the inherited items list, and flags the row
 * whose id equals selectedBankId. Each bind attaches a RowClickListener of kind 0, which stores
 * the clicked bank's id, redraws every row and passes the bank to the adapter's listener.
 */
package app.bank;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import delivery.brisk.android.R;

import java.util.ArrayList;

import app.base.ItemListAdapter;
import app.binding.BankBinding;
import kotlin.jvm.internal.Intrinsics;
import app.dialogs.AppExtensionsKt;

import zaad.brisk.android.models.Bank;

public final class BankAdapter extends ItemListAdapter {
    /**
     * Read on every bind, and written by RowClickListener on a row click; null marks no initial
     * selection.
     */
    public Integer selectedBankId;

    public BankAdapter(Integer selectedBankId) {
        this.selectedBankId = selectedBankId;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new BankViewHolder(AppExtensionsKt.inflateLayout(parent, R.layout.row_bank));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BankViewHolder holder = (BankViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        BankBinding binding = holder.binding;
        // DataBindingUtil.bind gives null when the row view has no binding, and such a row is then
        // left blank.
        if (binding == null) {
            return;
        }
        ArrayList<Bank> arrayList = this.items;
        binding.setBank(arrayList.get(i));
        binding.setFlagVisible(Intrinsics.areEqual(arrayList.get(i).getId(), this.selectedBankId));
        // The listener keeps position i from this bind, so it must be recreated on each rebind to
        // stay correct.
        binding.bankLayout.setOnClickListener(new RowClickListener(this, i, 0));
    }

    public static final class BankViewHolder extends RecyclerView.ViewHolder {
        public final BankBinding binding;

        public BankViewHolder(View view) {
            super(view);
            this.binding = (BankBinding) DataBindingUtil.bind(view);
        }
    }
}
