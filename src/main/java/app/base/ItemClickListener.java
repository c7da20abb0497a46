package app.base;

import android.view.View;

/**
 * item is typed Object rather than T, so implementations must cast it.
 */
public interface ItemClickListener<T> {
    void onItemClick(View view, Object item);
}
