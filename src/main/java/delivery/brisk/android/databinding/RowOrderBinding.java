/*
 * Gives callers typed references to a row_order root and its eight child views; bind() is the only
 * way to build one, since the constructor is private, and it checks every id before constructing
 * anything.
 */
package delivery.brisk.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import delivery.brisk.android.R;

/**
 * The view binding of row_order (an active order in the list), as the view-binding generator
 * writes it: the row's views by id.
 */
public final class RowOrderBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView imageView8;
    public final View newMessageIndicator;
    public final ProgressBar progress;
    public final ImageView rider;
    public final TextView tvBackendNo;
    public final TextView tvPaymentType;
    public final TextView tvStatus;
    public final TextView tvTaskType;

    private RowOrderBinding(ConstraintLayout rootView, ImageView imageView8, View newMessageIndicator, ProgressBar progress,
            ImageView rider, TextView tvBackendNo, TextView tvPaymentType, TextView tvStatus, TextView tvTaskType) {
        this.rootView = rootView;
        this.imageView8 = imageView8;
        this.newMessageIndicator = newMessageIndicator;
        this.progress = progress;
        this.rider = rider;
        this.tvBackendNo = tvBackendNo;
        this.tvPaymentType = tvPaymentType;
        this.tvStatus = tvStatus;
        this.tvTaskType = tvTaskType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RowOrderBinding bind(View rootView) {
        // The order of ids fixes the indices that the constructor call below casts, so adding a
        // view means changing both places together.
        int[] ids = {R.id.imageView8, R.id.newMessageIndicator, R.id.progress, R.id.rider, R.id.tvBackendNo,
                R.id.tvPaymentType, R.id.tvStatus, R.id.tvTaskType};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches only below rootView, so an id carried by the root itself
            // is not found.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The first missing id stops the bind with its resource name in the message; no
                // partial binding is returned.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // The root must be a ConstraintLayout and each view the type listed; otherwise the cast
        // throws ClassCastException.
        return new RowOrderBinding((ConstraintLayout) rootView, (ImageView) views[0], views[1], (ProgressBar) views[2],
                (ImageView) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6], (TextView) views[7]);
    }
}
