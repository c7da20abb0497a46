package app.accessibility;

import android.app.Activity;
import android.app.Notification;
import android.view.View;

import delivery.brisk.android.R;

public final class NavigationUtils {

    /**
     * Returns the view of the nav host fragment in the given activity.
     */
    public static View findNavHostView(Activity activity) {
        // Throws IllegalArgumentException when the activity has no such view. Needs API 28.
        return activity.requireViewById(R.id.nav_host_fragment);
    }

    /**
     * Sets the semantic action of the given notification action builder.
     */
    public static void setSemanticAction(Notification.Action.Builder actionBuilder, int semanticAction) {
        // Needs API 28 or higher.
        actionBuilder.setSemanticAction(semanticAction);
    }
}
