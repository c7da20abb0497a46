package app.dialogs;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import app.drawable.RoundedDrawable;
import app.target.ImageTarget;

/**
 * Shows a bitmap as a circular drawable in the given ImageView.
 */
public final class CircleImageTarget extends ImageTarget {

    public final ImageView imageView;

    public CircleImageTarget(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }

    @Override
    public final void setResource(Object obj) {
        Bitmap resource = (Bitmap) obj;
        if (resource != null) {
            ImageView imageView = this.imageView;
            Resources resources = imageView.getContext().getResources();
            RoundedDrawable circularBitmapDrawable = new RoundedDrawable(resources, resource);
            circularBitmapDrawable.circular = true;
            circularBitmapDrawable.applyGravity = true;
            // Half the shorter side gives a circle, e.g. 120x80 gives 40.
            circularBitmapDrawable.cornerRadius = Math.min(circularBitmapDrawable.bitmapHeight, circularBitmapDrawable.bitmapWidth) / 2;
            Paint paint = circularBitmapDrawable.paint;
            Shader shader = circularBitmapDrawable.shader;
            // The shader is set on the paint and the drawable invalidated so the new shape is
            // drawn.
            paint.setShader(shader);
            circularBitmapDrawable.invalidateSelf();
            imageView.setImageDrawable(circularBitmapDrawable);
            return;
        }
        // A null bitmap is passed on so the view is cleared.
        view.setImageBitmap(resource);
    }
}
