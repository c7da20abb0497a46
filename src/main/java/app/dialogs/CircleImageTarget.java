/*
 * Shows a loaded bitmap in an ImageView clipped to a circle by wrapping it in a
 * RoundedBitmapDrawable, and clears the view when Glide delivers a null resource.
 */
package app.dialogs;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public final class CircleImageTarget extends BitmapImageViewTarget {

    public final ImageView imageView;

    public CircleImageTarget(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }

    @Override
    public final void setResource(Bitmap resource) {
        // The circular drawable is built from the view's own Resources so it scales for the view's
        // display.
        if (resource != null) {
            Resources resources = imageView.getContext().getResources();
            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, resource);
            circularBitmapDrawable.setCircular(true);
            imageView.setImageDrawable(circularBitmapDrawable);
            // Returning here keeps the fallback below from overwriting the circular drawable.
            return;
        }
        // view is the ImageView held by the Glide base class, the same one passed to the
        // constructor; a null resource clears its image.
        view.setImageBitmap(resource);
    }
}
