package app.dialogs;

import android.graphics.Bitmap;

import app.load.LoadError;

import app.core.Unit;

import app.request.ImageLoadListener;

import app.functions.OneArgFunction;

/**
 * Hands a loaded Bitmap to an optional callback; failures are ignored.
 */
public final class BitmapCallback implements ImageLoadListener<Bitmap> {

    public final OneArgFunction<Bitmap, Unit> callback;

    public BitmapCallback(OneArgFunction<? super Bitmap, Unit> callback) {
        this.callback = (OneArgFunction<Bitmap, Unit>) callback;
    }

    @Override
    public final boolean onReady(Object obj) {
        Bitmap resource = (Bitmap) obj;
        OneArgFunction<Bitmap, Unit> callback = this.callback;
        // A null callback is skipped; the bitmap is then simply dropped.
        if (callback != null) {
            callback.invoke(resource);
        }
        // Both methods return true whatever the outcome.
        return true;
    }

    @Override
    public final boolean onFailed(LoadError glideException) {
        return true;
    }
}
