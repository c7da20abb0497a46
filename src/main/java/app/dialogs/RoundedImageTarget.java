package app.dialogs;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import app.drawable.RoundedDrawable;
import app.target.ImageTarget;

public final class RoundedImageTarget extends ImageTarget {

    public final int cornerRadius;
    public final ImageView imageView;

    /**
     * cornerRadius is a dimension resource id, not pixels; it is resolved when a bitmap arrives.
     */
    public RoundedImageTarget(ImageView imageView, int cornerRadius) {
        super(imageView);
        this.imageView = imageView;
        this.cornerRadius = cornerRadius;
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
            // Half the shorter side gives a circle, e.g. 200x100 gives 50.
            circularBitmapDrawable.cornerRadius = Math.min(circularBitmapDrawable.bitmapHeight, circularBitmapDrawable.bitmapWidth) / 2;
            Paint paint = circularBitmapDrawable.paint;
            Shader shader = circularBitmapDrawable.shader;
            // The shader is set on the paint and the drawable invalidated so the new shape is
            // drawn.
            paint.setShader(shader);
            circularBitmapDrawable.invalidateSelf();
            Resources resources2 = imageView.getContext().getResources();
            int i = this.cornerRadius;
            // Applied after the circular setup, using the pixel offset of the resource id.
            circularBitmapDrawable.setCornerRadius(resources2.getDimensionPixelOffset(i));
            imageView.setImageDrawable(circularBitmapDrawable);
            return;
        }
        // A null bitmap is passed on so the view is cleared.
        view.setImageBitmap(resource);
    }
}
