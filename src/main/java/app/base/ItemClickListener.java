package app.base;

import android.view.View;

/**
 * Told which row item was tapped, and on which view.
 */
public interface ItemClickListener<T> {
    void onItemClick(View view, T item);
}
