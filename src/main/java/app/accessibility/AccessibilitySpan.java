/*
 * A clickable span that, when clicked, builds a bundle holding its span id under a fixed key and
 * calls performAction on the stored node info, passing the stored virtualViewId value as the
 * action argument.
 */
package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Clickable span that performs an accessibility action, passing its span id.
 */
public final class AccessibilitySpan extends ClickableSpan {

    public final int spanId;
    public final AccessibilityNodeInfoCompat provider;
    public final int virtualViewId;

    public AccessibilitySpan(int spanId, AccessibilityNodeInfoCompat provider, int virtualViewId) {
        this.spanId = spanId;
        this.provider = provider;
        this.virtualViewId = virtualViewId;
    }

    @Override
    public void onClick(View widget) {
        Bundle args = new Bundle();
        args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        provider.performAction(virtualViewId, args);
    }
}
