/*
 * One click handler class serves five adapters: kind picks the branch, and the adapter is cast to
 * that branch's type. A kind paired with the wrong adapter therefore throws a ClassCastException.
 * Kinds 0 to 2 store the clicked row's id as the selection, refresh all rows and pass the item to
 * the adapter's listener. Kind 3 only passes the item on. Every other kind removes an attachment
 * row and reports the removal.
 */
package app.bank;

import android.view.View;

import java.util.ArrayList;

import app.base.ItemClickListener;
import app.base.ItemListAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.cityselection.CityAdapter;
import app.countryselection.CountryAdapter;
import app.regionselection.RegionAdapter;
import app.ui.adapters.AttachmentsAdapter;

import zaad.brisk.android.models.Bank;
import zaad.brisk.android.models.City;
import zaad.brisk.android.models.Country;

// Row click handler shared by several adapters; kind selects which adapter it serves.
public final class RowClickListener implements View.OnClickListener {
    /**
     * 0 is bank, 1 city, 2 country and 3 region; any other value takes the attachments branch.
     */
    public final int kind;
    public final ItemListAdapter adapter;
    /**
     * Fixed when the listener is made during binding; items.get(position) throws if the list has
     * since shrunk below it.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        ItemListAdapter adapter = this.adapter;
        switch (kind) {
            case 0:
                {
                    BankAdapter bankAdapter = (BankAdapter) adapter;
                    Intrinsics.checkNotNullParameter(bankAdapter, "this$0");
                    ArrayList<Bank> items = bankAdapter.items;
                    // Example: a click on the row at position 2, holding a bank with id 7, sets
                    // selectedBankId to 7, and the next bind shows the flag only on that row.
                    bankAdapter.selectedBankId = items.get(position).getId();
                    // A full refresh is used because the row that was selected before must also be
                    // rebound to clear its flag, and its position is not known here.
                    bankAdapter.notifyDataSetChanged();
                    ItemClickListener listener = bankAdapter.listener;
                    // With no listener, the selection still changes and the rows are still
                    // redrawn; only the forwarding is skipped.
                    if (listener != null) {
                        Object item = items.get(position);
                        Intrinsics.checkNotNullExpressionValue(item, "items[position]");
                        Intrinsics.checkNotNullExpressionValue(view, "it");
                        listener.onItemClick(view, item);
                    }
                    return;
                }
            case 1:
                {
                    CityAdapter cityAdapter = (CityAdapter) adapter;
                    Intrinsics.checkNotNullParameter(cityAdapter, "this$0");
                    ArrayList<City> items = cityAdapter.items;
                    cityAdapter.selectedCityId = items.get(position).getId();
                    cityAdapter.notifyDataSetChanged();
                    ItemClickListener listener = cityAdapter.listener;
                    if (listener != null) {
                        Object item = items.get(position);
                        Intrinsics.checkNotNullExpressionValue(item, "items[position]");
                        Intrinsics.checkNotNullExpressionValue(view, "it");
                        listener.onItemClick(view, item);
                    }
                    return;
                }
            case 2:
                {
                    CountryAdapter countryAdapter = (CountryAdapter) adapter;
                    Intrinsics.checkNotNullParameter(countryAdapter, "this$0");
                    ArrayList<Country> items = countryAdapter.items;
                    countryAdapter.selectedId = items.get(position).getId();
                    countryAdapter.notifyDataSetChanged();
                    ItemClickListener listener = countryAdapter.listener;
                    if (listener != null) {
                        Object item = items.get(position);
                        Intrinsics.checkNotNullExpressionValue(item, "items[position]");
                        Intrinsics.checkNotNullExpressionValue(view, "it");
                        listener.onItemClick(view, item);
                    }
                    return;
                }
            case 3:
                {
                    // Regions keep no selection state, so this branch only forwards the clicked
                    // item.
                    ItemListAdapter regionAdapter = (RegionAdapter) adapter;
                    Intrinsics.checkNotNullParameter(regionAdapter, "this$0");
                    ItemClickListener listener = regionAdapter.listener;
                    if (listener != null) {
                        Object item = regionAdapter.items.get(position);
                        Intrinsics.checkNotNullExpressionValue(item, "items[position]");
                        Intrinsics.checkNotNullExpressionValue(view, "it");
                        listener.onItemClick(view, item);
                    }
                    return;
                }
            default:
                {
                    AttachmentsAdapter attachmentsAdapter = (AttachmentsAdapter) adapter;
                    Intrinsics.checkNotNullParameter(attachmentsAdapter, "this$0");
                    // The item is removed from the list before notifyItemRemoved, so the adapter's
                    // count already matches when RecyclerView animates the removal; the callback
                    // then gets the removed index.
                    attachmentsAdapter.items.remove(position);
                    attachmentsAdapter.notifyItemRemoved(position);
                    attachmentsAdapter.callback.onDeleteClick(position);
                    return;
                }
        }
    }

    /**
     * Takes its arguments in the order adapter, position, kind; BankAdapter passes kind 0.
     */
    public RowClickListener(ItemListAdapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }
}
