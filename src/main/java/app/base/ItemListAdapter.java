/*
 * Serves as a base RecyclerView adapter that keeps rows in items and exposes a click listener
 * field for subclasses. addItems appends and signals only the inserted range. replaceItems swaps
 * the whole list and signals a full refresh.
 */
package app.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ItemListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<T> items;
    public ItemClickListener<T> listener;

    public ItemListAdapter() {
        items = new ArrayList();
    }

    public final void addItems(List<? extends T> additionalItems) {
        // The start index is read before adding. For example, with 5 existing rows and 3 new ones,
        // the notified range starts at 5 with count 3.
        int position = items.size();
        if (additionalItems != null) {
            Collection<? extends T> collection = additionalItems;
            if (!collection.isEmpty()) {
                items.addAll(collection);
                notifyItemRangeInserted(position, additionalItems.size());
            }
        }
    }

    public final void replaceItems(List<? extends T> newItems) {
        items.clear();
        if (newItems != null) {
            Collection<? extends T> collection = newItems;
            if (!collection.isEmpty()) {
                items.addAll(collection);
            }
        }
        // This runs even when newItems is null or empty, so the cleared list is shown.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
