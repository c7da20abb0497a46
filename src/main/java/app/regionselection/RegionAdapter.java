package app.regionselection;

import app.base.ItemListAdapter;

/**
 * A list of regions to pick from; RowClickListener (kind 3) forwards a row's click to its listener.
 */
public abstract class RegionAdapter<T> extends ItemListAdapter<T> {
}
