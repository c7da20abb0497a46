/*
 * Lets a caller receive a loaded Bitmap through a Kotlin function instead of a Glide target, and
 * stops Glide from passing either the success or the failure on to the target.
 */
package app.dialogs;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class BitmapCallback implements RequestListener<Bitmap> {

    public final Function1<Bitmap, Unit> callback;

    public BitmapCallback(Function1<? super Bitmap, Unit> callback) {
        // Narrows the wildcard type so invoke can be called with a Bitmap.
        this.callback = (Function1<Bitmap, Unit>) callback;
    }

    @Override
    public final boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        if (callback != null) {
            callback.invoke(resource);
        }
        // Returning true marks the event as handled, so Glide does not call the target's
        // onResourceReady and the bitmap reaches only the callback.
        return true;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Failures are consumed silently: the callback is not invoked and the target's
        // onLoadFailed is skipped.
        return true;
    }
}
