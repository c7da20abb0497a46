/*
 * Shows a loaded bitmap in an ImageView through a RoundedBitmapDrawable whose corner radius comes
 * from a dimension resource, and clears the view when Glide delivers a null resource.
 */
package app.dialogs;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public final class RoundedImageTarget extends BitmapImageViewTarget {

    /**
     * A dimension resource ID, not a pixel count; it is resolved against the view's Resources each
     * time a bitmap is set.
     */
    public final int cornerRadius;
    public final ImageView imageView;

    public RoundedImageTarget(ImageView imageView, int cornerRadius) {
        super(imageView);
        this.imageView = imageView;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public final void setResource(Bitmap resource) {
        if (resource != null) {
            Resources resources = imageView.getContext().getResources();
            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, resource);
            circularBitmapDrawable.setCircular(true);
            // getDimensionPixelOffset converts the dimension to whole pixels by truncation, so
            // 7.8px becomes a 7px radius.
            circularBitmapDrawable.setCornerRadius(resources.getDimensionPixelOffset(cornerRadius));
            imageView.setImageDrawable(circularBitmapDrawable);
            return;
        }
        // view is the ImageView held by the Glide base class; a null resource clears its image.
        view.setImageBitmap(resource);
    }
}
