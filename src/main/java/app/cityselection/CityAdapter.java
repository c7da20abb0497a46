/*
 * Inflates row_city for every row and binds each City with a selected flag through CityBinding.
 * The row's click is wrapped in a RowClickListener that carries this adapter and the row position.
 */
package app.cityselection;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.bank.RowClickListener;
import app.base.ItemListAdapter;
import app.binding.CityBinding;
import app.dialogs.AppExtensionsKt;

import delivery.brisk.android.R;

import kotlin.jvm.internal.Intrinsics;

import zaad.brisk.android.models.City;

/**
 * Lists cities and flags the row whose id equals selectedCityId; a click (RowClickListener kind 1)
 * selects the row and goes to the listener.
 */
public final class CityAdapter extends ItemListAdapter<City> {
    /**
     * Read only in onBindViewHolder, so changing it alters rows only when they are bound again.
     */
    public Integer selectedCityId;

    public CityAdapter(Integer selectedCityId) {
        this.selectedCityId = selectedCityId;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityViewHolder(AppExtensionsKt.inflateLayout(parent, R.layout.row_city));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CityBinding binding = ((CityViewHolder) holder).binding;
        City city = items.get(position);
        binding.setCity(city);
        // areEqual compares with equals and handles null, so an id of 200 matches even when it
        // sits in two different Integer objects. A null selectedCityId marks only a city whose id
        // is also null.
        binding.setSelected(Intrinsics.areEqual(city.getId(), selectedCityId));
        binding.cityLayout.setOnClickListener(new RowClickListener(this, position, 1));
    }

    public static final class CityViewHolder extends RecyclerView.ViewHolder {
        public final CityBinding binding;

        public CityViewHolder(View view) {
            super(view);
            this.binding = (CityBinding) DataBindingUtil.bind(view);
        }
    }
}
