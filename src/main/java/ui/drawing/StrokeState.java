/*
 * Mutable holder for one stroke: an anti-aliased Paint, start and end points, and a mode, radius
 * and progress left for callers to set.
 */
package ui.drawing;

import android.graphics.Paint;
import android.graphics.PointF;

public final class StrokeState {
    public  int mode;
    public final Paint paint = new Paint();
    public  final PointF startPoint;
    public  final PointF endPoint;
    public  float radius;
    public float progress;

    public StrokeState() {
        paint.setAntiAlias(true);
        startPoint = new PointF();
        endPoint = new PointF();
    }
}
