/*
 * Produces Float values for keyframes. A value callback can supply the result; otherwise start and
 * end are unboxed once into fields on the keyframe and combined with the keyframe progress through
 * r.j.
 */
package app.animation;

import androidx.appcompat.view.menu.r;

import java.util.List;

import values.Keyframe;

public final class FloatKeyframeAnimation extends ValueKeyframeAnimation {
    public FloatKeyframeAnimation(List keyframes) {
        super(keyframes);
    }

    @Override
    public final Object getValueForKeyframe(
        Keyframe currentKeyframe,
        float keyframeProgress
    ) {
        return getFloatValue(currentKeyframe, keyframeProgress);
    }

    public final float getFloatValue(Keyframe<Float> keyframe, float progress) {

        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        // Only the boxed start and end values are passed to the callback; a null result falls back
        // to the cached-float computation below.
        if (valueCallback != null) {
            keyframe.endFrame.floatValue();
            Object endObject = keyframe.endValue;
            getLinearProgress();
            final Float value = (Float) valueCallback.f(keyframe.startValue, endObject);
            if (value != null) {
                return value;
            }
        }
        // -3.9876458E06F marks a cached float that has not been set yet.
        if (keyframe.startFloatValue == -3.9876458E06F) {
            keyframe.startFloatValue = keyframe.startValue;
        }
        final float startValue = keyframe.startFloatValue;

        if (keyframe.endFloatValue == -3.9876458E06F) {
            keyframe.endFloatValue = keyframe.endValue.floatValue();
        }
        final float endValue = keyframe.endFloatValue;

        return r.j(endValue, startValue, progress, startValue);
    }

    /**
     * Reads the current keyframe and interpolated progress directly, so it recomputes on every
     * call and neither reads nor updates the cachedValue used by getValue.
     */
    public final float getCurrentValue() {
        return getFloatValue(getCurrentKeyframe(), getInterpolatedProgress());
    }


}
