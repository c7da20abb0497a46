/*
 * Interpolates three kinds of keyframe values selected by an int type: gradients, points and shape
 * data. The constructor allocates one result object of the matching class. getValueForKeyframe
 * writes each new value into that object and returns it, so callers receive the same mutable
 * instance on every call. Points and shapes consult the value callback first; gradients are
 * interpolated element by element.
 */
package app.animation;

import android.graphics.PointF;

import androidx.appcompat.view.menu.r;

import gradient.GradientColor;

import java.util.List;

import logging.AppLog;
import text.StringUtils;
import values.Keyframe;
import values.ShapeData;

public final class MixedKeyframeAnimation extends ValueKeyframeAnimation {
    /**
     * Selects both the result object allocated in the constructor and the branch in
     * getValueForKeyframe: 0 for gradients, 1 for points, 2 for shape data.
     */
    public final int type;
    // Instance reused for every computed value: a PointF (type 1), a ShapeData (type 2) or a GradientColor.
    public final Object reusedValue;

    public MixedKeyframeAnimation(List keyframes, int type) {
        super(keyframes);
        this.type = type;
        switch (type) {
            case 1:
                reusedValue = new PointF();
                break;
            case 2:
                reusedValue = new ShapeData();
                break;
            default:
                // The gradient arrays are sized from the first keyframe's start value, or 0 if it
                // is null. Because this reads keyframes.get(0), a gradient animation needs at
                // least one keyframe.
                int size = 0;
                GradientColor startValue = (GradientColor) ((Keyframe) keyframes.get(0)).startValue;
                if (startValue != null) {
                    size = startValue.colors.length;
                }
                reusedValue = new GradientColor(new float[size], new int[size]);
        }
    }

    @Override
    public final Object getValueForKeyframe(final Keyframe keyframe, float keyframeProgress) {
        switch (type) {
            case 0: {

                // No null check or callback here: start and end gradients are read directly, and
                // each index writes one position and one colour into the shared result arrays.
                GradientColor gradientColor = (GradientColor) reusedValue;

                GradientColor startColor = (GradientColor) keyframe.startValue;
                GradientColor endColor = (GradientColor) keyframe.endValue;

                int[] startColors = startColor.colors;
                int[] endColors = endColor.colors;
                // Colour counts must match between the two gradients; otherwise an
                // IllegalArgumentException is thrown with a message containing both lengths.
                if (startColors.length != endColors.length) {
                    throw new IllegalArgumentException(StringUtils.appendAndBuild(new StringBuilder("Cannot interpolate between gradients. Lengths vary (")
                        .append(startColors.length).append(" vs "), endColors.length, ")"));
                }
                for (int index = 0; index < startColors.length; index++) {
                    float startPosition = startColor.positions[index];
                    float endPosition = endColor.positions[index];
                    gradientColor.positions[index] = r.j(endPosition, startPosition, keyframeProgress, startPosition);
                    // Colours go through AppLog.lerpInt with the raw keyframe progress, while
                    // positions go through r.j.
                    gradientColor.colors[index] = AppLog.lerpInt(startColors[index], endColors[index], keyframeProgress);
                }
                return gradientColor;
            }

            case 1: {
                if (keyframe.startValue == null || keyframe.endValue == null) {
                    throw new IllegalStateException("Missing values for keyframe.");
                }

                PointF startPoint = (PointF) keyframe.startValue;
                PointF endPoint = (PointF) keyframe.endValue;
                // A non-null callback result is returned as is and bypasses the reused PointF.
                if (valueCallback != null) {
                    keyframe.endFrame.floatValue();
                    getLinearProgress();
                    final PointF value = (PointF) valueCallback.f(startPoint, endPoint);
                    if (value != null) {
                        return value;
                    }
                }
                PointF point = (PointF) reusedValue;
                final float startX = startPoint.x;
                final float v1 = r.j(endPoint.x, startX, keyframeProgress, startX);
                final float startY = startPoint.y;
                // y is computed inline: start y 10, end y 30 and progress 0.5 give (30 - 10) * 0.5
                // + 10 = 20.
                point.set(v1, (endPoint.y - startY) * keyframeProgress + startY);
                return point;
            }
            default: {
                if (keyframe.startValue == null || keyframe.endValue == null) {
                    throw new IllegalStateException("Missing values for keyframe.");
                }

                ShapeData startShapeData = (ShapeData) keyframe.startValue;
                ShapeData endShapeData = (ShapeData) keyframe.endValue;
                if (valueCallback != null) {
                    keyframe.endFrame.floatValue();
                    getLinearProgress();
                    final ShapeData value = (ShapeData) valueCallback.f(startShapeData, endShapeData);
                    if (value != null) {
                        return value;
                    }
                }
                // Only the x and y fields of the reused ShapeData are updated here, each passed
                // through r.j like the point's x.
                ShapeData shapeData = (ShapeData) reusedValue;
                final float startX = startShapeData.x;
                final float v1 = r.j(endShapeData.x, startX, keyframeProgress, startX);
                final float startY = startShapeData.y;
                final float v2 = r.j(endShapeData.y, startY, keyframeProgress, startY);
                shapeData.x = v1;
                shapeData.y = v2;
                return shapeData;
            }
        }
    }
}
