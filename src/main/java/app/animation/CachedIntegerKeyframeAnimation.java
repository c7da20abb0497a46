/*
 * Animates an Integer keyframe value by linear interpolation between start and end. The unboxed
 * ends are cached on the keyframe itself, and a value callback can supply the result instead.
 */
package app.animation;

import java.util.List;

import values.Keyframe;

public final class CachedIntegerKeyframeAnimation
    extends ValueKeyframeAnimation {

    public CachedIntegerKeyframeAnimation(List keyframes) {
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

        // Only the start and end values reach the callback; the endFrame and linear progress
        // results are discarded. A null answer falls back to the interpolation below.
        if (valueCallback != null) {
            keyframe.endFrame.floatValue();
            Object endObject = keyframe.endValue;
            getLinearProgress();
            final Integer value = (Integer) valueCallback.f(keyframe.startValue, endObject);
            if (value != null) {
                return value;
            }
        }

        // 784923401 marks a cached int that has not been set yet.
        if (keyframe.startIntValue == 784923401) {
            keyframe.startIntValue = keyframe.startValue;
        }
        int startValue = keyframe.startIntValue;

        if (keyframe.endIntValue == 784923401) {
            keyframe.endIntValue = keyframe.endValue.intValue();
        }
        int endValue = keyframe.endIntValue;

        // The cast truncates toward zero: start 10, end 20 and progress 0.25 give 12.5 and then
        // 12. Progress is used unclamped, so values outside 0 to 1 extrapolate past the ends.
        return (int) (startValue + progress * (endValue - startValue));
    }
}
