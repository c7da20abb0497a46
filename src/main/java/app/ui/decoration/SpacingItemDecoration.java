/*
 * Adds fixed spacing around each RecyclerView item. For a horizontal orientation the start and end
 * offsets become the item's left and right insets, and for any other orientation its top and
 * bottom insets.
 */
package app.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int startOffset;
    public final int endOffset;
    public final int orientation;

    /**
     * Offsets are written straight into the outRect fields without conversion; orientation is
     * compared with RecyclerView.HORIZONTAL.
     */
    public SpacingItemDecoration(int startOffset, int endOffset, int orientation) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.orientation = orientation;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (orientation) {

            // Any orientation other than horizontal is spaced vertically.
            default: {
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(parent, "parent");
                Intrinsics.checkNotNullParameter(state, "state");
                // Every item, including the first and last, gets the same pair, so neighbouring
                // items are separated by end plus start: offsets of 8 and 8 leave 16 between
                // items.
                outRect.top = startOffset;
                outRect.bottom = endOffset;
            }
            break;
            // Horizontal lists get only left and right insets; top and bottom are left as
            // RecyclerView passed them in.
            case RecyclerView.HORIZONTAL: {
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(parent, "parent");
                Intrinsics.checkNotNullParameter(state, "state");
                outRect.left = startOffset;
                outRect.right = endOffset;
            }
            break;
        }
    }

}
