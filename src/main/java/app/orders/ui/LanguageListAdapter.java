/*
 * Shows language metadata rows: each row is inflated from row_order_meta_data, its view holder
 * keeps a data binding created once, and binding a position hands the item at that index to the
 * binding.
 */
package app.orders.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import delivery.brisk.android.R;

import app.base.ItemListAdapter;
import app.binding.LanguageMetaDataBinding;
import app.dialogs.AppExtensionsKt;
import zaad.brisk.android.models.LanguageMetaData;

public final class LanguageListAdapter extends ItemListAdapter {
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageViewHolder languageHolder = (LanguageViewHolder) holder;
        Object item = this.items.get(position);
        // Every entry in items must be a LanguageMetaData; any other type fails this cast.
        LanguageMetaData data = (LanguageMetaData) item;
        LanguageMetaDataBinding dataBinding = languageHolder.binding;
        // A holder whose binding came back null leaves its row unbound.
        if (dataBinding != null) {
            dataBinding.setLanguageMetaData(data);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = AppExtensionsKt.inflateLayout(parent, R.layout.row_order_meta_data);
        return new LanguageViewHolder(itemView);
    }

    public static final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final LanguageMetaDataBinding binding;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            this.binding = androidx.databinding.DataBindingUtil.bind(itemView);
        }
    }
}
