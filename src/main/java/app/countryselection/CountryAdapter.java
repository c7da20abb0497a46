/*
 * Binds the dialog's country list into RecyclerView rows inflated from row_country and marks the
 * selected row through the binding's show-flag. The selection mode given at construction decides
 * two things: whether rows show localized names, and whether the selection is matched by country
 * id or by demonym text.
 */
package app.countryselection;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.bank.RowClickListener;
import app.base.ItemListAdapter;
import app.binding.CountryBinding;
import app.dialogs.AppExtensionsKt;

import delivery.brisk.android.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import zaad.brisk.android.models.Country;

public final class CountryAdapter extends ItemListAdapter {
    /**
     * Selected country id. It is compared with each row's id only when type is 2.
     */
    public Integer selectedId;
    /**
     * Demonym compared with each row's valid demonym when type is not 2. Intrinsics.areEqual
     * treats two nulls as equal, so a null demonym matches a null fallbackText.
     */
    public final String fallbackText;
    public final int type;

    public CountryAdapter(Integer selectedCountryId, String fallbackText, int countrySelectionMode) {
        this.selectedId = selectedCountryId;
        this.fallbackText = fallbackText;
        this.type = countrySelectionMode;
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppExtensionsKt.inflateLayout(parent, R.layout.row_country);
        return new CountryViewHolder(view);
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CountryViewHolder countryHolder = (CountryViewHolder) holder;
        Intrinsics.checkNotNullParameter(countryHolder, "holder");
        CountryBinding binding = countryHolder.binding;
        // A holder whose binding is null is left without data and without a click handler.
        if (binding == null) {
            return;
        }
        ArrayList<Country> countries = this.items;
        binding.setCountry(countries.get(position));
        // Mode 2 shows each row's localized name.
        binding.setUseLocalizedName(this.type == 2);
        Country country = countries.get(position);
        // Type 2 marks the row by country id, otherwise by demonym
        binding.setShowFlag(Intrinsics.areEqual(this.type == 2 ? country.getId() : country.getValidDemonym(), this.type == 2 ? selectedId : fallbackText));
        // The listener captures this adapter and the row position as it was at bind time.
        binding.rootLayout.setOnClickListener(new RowClickListener(this, position, 2));
    }

    public static final class CountryViewHolder extends RecyclerView.ViewHolder {
        /**
         * Binding attached to the inflated row view. It is null when DataBindingUtil finds none.
         */
        public final CountryBinding binding;

        public CountryViewHolder(View view) {
            super(view);
            this.binding = (CountryBinding) DataBindingUtil.bind(view);
        }
    }
}
