package base;

import android.app.Activity;
import android.view.View;

import zaad.brisk.android.ui.home.OrdersFragment;

/**
 * A click listener shared by several screens; kind picks the action. 10: the toolbar's navigation
 * button goes back (EnvelopsListingActivity). 11: the status switch sends the captain's new status
 * (OrdersFragment).
 */
public final class SharedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SharedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 10:
                ((Activity) target).onBackPressed();
                return;
            default:
                ((OrdersFragment) target).updateRiderStatus();
        }
    }
}
