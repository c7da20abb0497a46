/*
 * Interpolates Integer keyframe values after unboxing them. The pair is offered to a value
 * callback first and otherwise combined with AppLog.lerpInt.
 */
package app.animation;

import java.util.List;

import logging.AppLog;
import misc.MiscUtils;
import values.Keyframe;

public final class IntegerKeyframeAnimation
    extends ValueKeyframeAnimation {
    public IntegerKeyframeAnimation(List keyframes) {
        super(keyframes);
    }

    @Override
    public final Object getValueForKeyframe(
        Keyframe currentKeyframe,
        float keyframeProgress
    ) {
        return getIntValue(currentKeyframe, keyframeProgress);
    }

    public final int getIntValue(
        Keyframe<Integer> keyframe,
        float progress
    ) {

        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        // Unboxing here would throw on a null value, which is why the null check comes first; the
        // values are boxed again for the callback.
        int startValue = keyframe.startValue;
        int endValue = keyframe.endValue;
        if (valueCallback != null) {
            keyframe.endFrame.floatValue();
            Integer boxedStartValue = startValue;
            Integer boxedEndValue = endValue;
            getLinearProgress();
            final Integer value = (Integer) valueCallback.f(boxedStartValue, boxedEndValue);
            if (value != null) {
                return value;
            }
        }
        // Unlike CachedIntegerKeyframeAnimation, the progress goes through MiscUtils.clamp with
        // bounds 0 and 1 before reaching AppLog.lerpInt.
        return AppLog.lerpInt(
            startValue, endValue,
            MiscUtils.clamp(progress, 0f, 1f)
        );
    }
}
