package app.accessibility;

import android.os.Message;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityCompat {

    /**
     * Marks a message as asynchronous.
     */
    public static void makeAsync(Message message) {
        // Asynchronous messages are not held back by synchronization barriers in the Looper queue.
        // Needs API 22.
        message.setAsynchronous(true);
    }

    /**
     * Sets the view after which the given node is visited in accessibility traversal.
     */
    public static void linkTraversalAfter(View view, AccessibilityNodeInfo info) {
        // Needs API 22 or higher.
        info.setTraversalAfter(view);
    }
}
