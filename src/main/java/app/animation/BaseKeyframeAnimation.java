/*
 * Maps an overall animation progress onto a list of keyframes and turns it into a value of type A
 * that subclasses compute. The constructor picks a KeyframeWrapper by list size: empty, single or
 * multiple keyframes. setProgress clamps the progress to the wrapper's span, stores it and asks
 * the wrapper to move to the matching keyframe, notifying AnimationListeners when the wrapper
 * reports a change. getValue then reads the current keyframe and derives linear and interpolated
 * progress within it. It either returns the cached value or calls getValueForKeyframe, with the
 * wrapper remembering what was last computed.
 */
package app.animation;

import androidx.navigation.i_2;

import java.util.ArrayList;
import java.util.List;

import logging.AppLog;
import values.Keyframe;

public abstract class BaseKeyframeAnimation<K, A> {
    /**
     * When true, linear progress within a keyframe is reported as 0, so getInterpolatedProgress
     * passes 0 to the keyframe's interpolator.
     */
    public boolean isDiscrete = false;
    public float progress = 0f;
    /**
     * Last result of getValueForKeyframe. getValue returns it while the wrapper reports the same
     * keyframe and progress and no value callback is set; it is null until the first computation.
     */
    public A cachedValue = null;
    public final KeyframeWrapper<K> keyframesWrapper;
    public final ArrayList<AnimationListener> listeners = new ArrayList<AnimationListener>(1);
    /**
     * Both caches use -1 to mean not yet read. setProgress and getEndProgress fill them lazily
     * from the wrapper, and nothing in this class resets them, which matches a keyframe list fixed
     * at construction.
     */
    public float startProgressCache = -1;
    public float endProgressCache = -1;
    /**
     * While this is non-null, getValue skips the cache check; setValueCallback keeps the
     * callback's s field pointing back at this animation.
     */
    public i_2 valueCallback;

    public BaseKeyframeAnimation(List<? extends Keyframe<K>> keyframes) {
        KeyframeWrapper<K> wrapper;
        // An empty list yields a wrapper whose getCurrentKeyframe throws, so setProgress returns
        // early for it and getValue cannot be used; a single keyframe needs no search.
        if (keyframes.isEmpty()) {
            wrapper = new EmptyKeyframeWrapper<K>();
        } else if (keyframes.size() == 1) {
            wrapper = new SingleKeyframeWrapper<K>(
                keyframes
            );
        } else {
            wrapper = new MultiKeyframeWrapper<K>(
                keyframes
            );
        }

        keyframesWrapper = wrapper;
    }

    public interface AnimationListener {
        void onValueChanged();
    }

    /**
     * Clamps progress into the span covered by the keyframes before storing it. Example: keyframes
     * spanning 0.2 to 0.8 turn 0.1 into 0.2 and 0.9 into 0.8.
     */
    public void setProgress(float progress) {
        if (keyframesWrapper.isEmpty()) {
            return;
        }
        if (startProgressCache == -1f) {
            startProgressCache = keyframesWrapper.getStartProgress();
        }
        if (progress < startProgressCache) {
            if (this.startProgressCache == -1f) {
                this.startProgressCache = keyframesWrapper.getStartProgress();
            }
            progress = startProgressCache;
        } else if (progress > getEndProgress()) {
            progress = getEndProgress();
        }
        // Setting the same clamped progress again does no keyframe lookup and sends no
        // notification.
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;

        // Listeners hear only about changes the wrapper reports: a move to another keyframe, or a
        // new progress inside a non-static keyframe.
        if (keyframesWrapper.updateKeyframe(progress)) {
            notifyListeners();
        }
    }

    /**
     * Detaches the previous callback by clearing its s field before linking the new one to this
     * animation; passing null just detaches.
     */
    public final void setValueCallback(i_2 valueCallback) {
        if (this.valueCallback != null) {
            this.valueCallback.s = null;
        }
        this.valueCallback = valueCallback;
        if (valueCallback != null) {
            valueCallback.s = this;
        }
    }

    public final void addUpdateListener(AnimationListener listener) {
        listeners.add(listener);
    }

    /**
     * Returns the keyframe the current progress falls in.
     */
    public final Keyframe<K> getCurrentKeyframe() {
        Keyframe<K> keyframe = keyframesWrapper.getCurrentKeyframe();
        AppLog.endSection();
        return keyframe;
    }

    /**
     * Returns a float between 0 and 1 corresponding to the linear progress within the current
     * keyframe.
     * This is prior to interpolation
     */
    public final float getLinearProgress() {
        if (isDiscrete) {
            return 0f;
        }

        Keyframe<K> keyframe = getCurrentKeyframe();

        if (keyframe.isStatic()) {
            return 0f;
        }

        // Example: progress 0.3 in a keyframe spanning 0.2 to 0.6 gives (0.3 - 0.2) / (0.6 - 0.2)
        // = 0.25. Static keyframes return 0 above, before this division is reached.
        return (progress - keyframe.getStartProgress()) / (keyframe.getEndProgress() - keyframe.getStartProgress());
    }

    /**
     * Returns a float between 0 and 1 corresponding to the progress within the current
     * keyframe.
     * This is after interpolation and should be used to compute the property value within the
     * current keyframe.
     */
    public final float getInterpolatedProgress() {
        final Keyframe<K> currentKeyframe = getCurrentKeyframe();
        if (currentKeyframe.isStatic()) {
            return 0f;
        }
        return currentKeyframe.interpolator.getInterpolation(
            getLinearProgress()
        );
    }

    public float getEndProgress() {
        if (endProgressCache == -1f) {
            endProgressCache = keyframesWrapper.getEndProgress();
        }
        return endProgressCache;
    }

    public A getValue() {
        final float keyframeProgress = getInterpolatedProgress();

        // isCachedProgress also records the keyframe and progress it was asked about, which keeps
        // the next comparison current. With a callback set, the && skips that call and the value
        // is recomputed every time.
        if (valueCallback == null && keyframesWrapper.isCachedProgress(keyframeProgress)) {
            return cachedValue;
        }

        final Keyframe<K> currentKeyframe = getCurrentKeyframe();
        cachedValue = getValueForKeyframe(currentKeyframe, keyframeProgress);
        return cachedValue;
    }

    public abstract A getValueForKeyframe(
        Keyframe<K> currentKeyframe,
        float keyframeProgress
    );

    public void notifyListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    public interface KeyframeWrapper<T> {
        boolean isEmpty();

        Keyframe<T> getCurrentKeyframe();

        float getStartProgress();

        float getEndProgress();

        boolean isCachedProgress(float progress);

        boolean updateKeyframe(float progress);
    }

    public static final class EmptyKeyframeWrapper<T> implements KeyframeWrapper<T> {

        @Override
        public final boolean isEmpty() {
            return true;
        }

        @Override
        public final Keyframe<T> getCurrentKeyframe() {
            // getValue and getCurrentKeyframe reach this, so getValue fails on an animation built
            // from an empty list.
            throw new IllegalStateException("not implemented");
        }

        @Override
        public final float getStartProgress() {
            // The 0 to 1 span is what getEndProgress reports for an empty list; setProgress
            // returns before using either bound.
            return 0;
        }

        @Override
        public final float getEndProgress() {
            return 1;
        }

        @Override
        public final boolean isCachedProgress(float progress) {
            throw new IllegalStateException("not implemented");
        }

        @Override
        public final boolean updateKeyframe(float progress) {
            return false;
        }
    }

    /**
     * Holds the list's single keyframe, which is current for every progress, so no search is
     * needed.
     */
    public static final class SingleKeyframeWrapper<T> implements KeyframeWrapper<T> {
        public final Keyframe<T> keyframe;
        public float cachedProgress = -1f;

        public SingleKeyframeWrapper(List<? extends Keyframe<T>> keyframes) {
            keyframe = keyframes.get(0);
        }

        @Override
        public final boolean isEmpty() {
            return false;
        }

        @Override
        public final Keyframe<T> getCurrentKeyframe() {
            return keyframe;
        }

        @Override
        public final float getStartProgress() {
            return keyframe.getStartProgress();
        }

        @Override
        public final float getEndProgress() {
            return keyframe.getEndProgress();
        }

        @Override
        public final boolean isCachedProgress(float progress) {
            // The -1 starting value makes the first call with any progress from 0 to 1 return
            // false, after which the progress is remembered.
            if (cachedProgress == progress) {
                return true;
            }
            cachedProgress = progress;
            return false;
        }

        @Override
        public final boolean updateKeyframe(float progress) {
            // Any progress change inside the single keyframe counts as a change unless the
            // keyframe is static, in which case listeners are not notified.
            return !keyframe.isStatic();
        }
    }

    /**
     * The search in findKeyframe relies on the list being in progress order, since it tests the
     * last entry's start first and then walks backwards.
     */
    public static final class MultiKeyframeWrapper<T> implements KeyframeWrapper<T> {
        public final List<? extends Keyframe<T>> keyframes;
        public Keyframe<T> currentKeyframe;
        public Keyframe<T> cachedKeyframe = null;
        public float cachedProgress = -1f;

        public MultiKeyframeWrapper(List<? extends Keyframe<T>> keyframes) {
            this.keyframes = keyframes;
            // currentKeyframe is still null here, so findKeyframe skips nothing and picks the
            // keyframe covering progress 0, or else the first one.
            currentKeyframe = findKeyframe(0f);
        }

        @Override
        public final boolean isEmpty() {
            return false;
        }

        @Override
        public final Keyframe<T> getCurrentKeyframe() {
            return currentKeyframe;
        }

        @Override
        public final float getStartProgress() {
            return keyframes.get(0).getStartProgress();
        }

        @Override
        public final float getEndProgress() {
            return keyframes.get(keyframes.size() - 1).getEndProgress();
        }

        /**
         * Returns whether the current keyframe and progress are the same as the last time this method was called.
         */
        @Override
        public final boolean isCachedProgress(float progress) {
            if (cachedKeyframe == this.currentKeyframe && cachedProgress == progress) {
                return true;
            }

            cachedKeyframe = this.currentKeyframe;
            cachedProgress = progress;
            return false;
        }

        @Override
        public final boolean updateKeyframe(float progress) {
            // Ranges are half-open: progress equal to the current keyframe's end falls through to
            // a new search. Staying inside a static keyframe reports no change.
            if (progress >= currentKeyframe.getStartProgress() && progress < currentKeyframe.getEndProgress()) {
                return !this.currentKeyframe.isStatic();
            }

            // Switching keyframes reports a change even when the new one is static.
            this.currentKeyframe = findKeyframe(progress);
            return true;
        }

        /**
         * The last keyframe's range is treated as open-ended. Example with ranges [0, 0.3), [0.3,
         * 0.6), [0.6, 1]: 0.7 returns the last, 0.4 the middle, and 0.1 falls through to the
         * first. With two keyframes the loop runs zero times.
         */
        public final Keyframe<T> findKeyframe(float progress) {
            final Keyframe<T> lastKeyframe = keyframes.get(keyframes.size() - 1);
            if (progress >= lastKeyframe.getStartProgress()) {
                return lastKeyframe;
            }
            // Search backwards, skipping the current keyframe; the first keyframe is the fallback.
            for (int i = keyframes.size() - 2; i >= 1; i--) {
                final Keyframe<T> keyframe = keyframes.get(i);

                if (currentKeyframe == keyframe) {
                    continue;
                }

                if (progress >= keyframe.getStartProgress() && progress < keyframe.getEndProgress()) {
                    return keyframe;
                }
            }
            return keyframes.get(0);
        }
    }
}
