/*
 * Feeds each animation frame's value to the ExpandableLayout as its expansion, letting a
 * ValueAnimator open or close it.
 */
package ui.animation;

import android.animation.ValueAnimator;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ExpansionListener implements ValueAnimator.AnimatorUpdateListener {

    public final ExpandableLayout layout;
    public ExpansionListener(ExpandableLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Needs Float animated values.
        float value = (float) animation.getAnimatedValue();
        layout.setExpansion(value);
    }
}
