package app.ui.ripple;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import hc.b_2;
import hc.c_2;

public final class CircleRipple extends b_2 {
    public final Paint paint;
    public final PointF center;
    public final RectF bounds;
    public float radius;
    public Path path;
    public float maxRadius;
    public float startRadius;
    public int colorIndex;
    public int alpha;

    public CircleRipple() {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.center = new PointF();
        this.bounds = new RectF();
    }

    /**
     * elapsedTime scales maxRadius: 0.5 with maxRadius 100 gives a radius of 50.
     */
    public void updateCircle(c_2 canvas, float elapsedTime, float pendingFactor) {
        // Example: alpha 200 with pendingFactor 0.5 paints at 100.
        this.paint.setAlpha((int) (this.alpha * pendingFactor));
        this.radius = elapsedTime * this.maxRadius;
        // A new Path each call keeps earlier circles out of the outline.
        this.path = new Path();
        this.path.addCircle(this.center.x, this.center.y, this.radius, Path.Direction.CW);
    }

}
