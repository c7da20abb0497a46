/*
 * Resource wrapper whose behaviour depends on kind. Kind 0 treats the drawable as a plain one,
 * sized by its intrinsic dimensions. In c, b and d, any other kind casts the drawable to n2.c_2
 * without a check and works through its nested fields. The kind must therefore match the drawable,
 * or those methods throw ClassCastException.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.o_2;

public final class TypedDrawableResource extends DrawableResource<Drawable> {
    public final int kind;

    public TypedDrawableResource(Drawable drawable, int kind) {
        super(drawable);
        this.kind = kind;
    }

    @Override
    public final Class c() {
        int i = this.kind;
        Drawable drawable = this.drawable;
        switch (i) {
            case 0:
                // Reports the drawable's runtime class, for example BitmapDrawable, not a fixed
                // type.
                return drawable.getClass();
            default:
                return n2.c_2.class;
        }
    }

    @Override
    public final int b() {
        int size;
        int i = this.kind;
        Drawable drawable = this.drawable;
        switch (i) {
            case 0:
                // Four bytes per intrinsic pixel, with a floor of 1. A 10x20 drawable gives 800.
                // Width -1 with height 10 gives -40, which is raised to 1.
                size = Math.max(1, drawable.getIntrinsicHeight() * drawable.getIntrinsicWidth() * 4);
                break;
            default:
                n2.c_2 gifDrawable = (n2.c_2) drawable;
                n2.e frameLoader = gifDrawable.q.a;
                // For nonzero kinds, the size comes from the nested object's values, not from
                // intrinsic dimensions.
                size = frameLoader.a.f() + frameLoader.o;
                break;
        }
        return size;
    }

    @Override
    public final void a() {
        int i = this.kind;
        Drawable drawable = this.drawable;
        switch (i) {
            case 1:
                ((n2.c_2) drawable).q.a.l.prepareToDraw();
                break;
            default:
                Bitmap bitmap;
                if (drawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                } else if (drawable instanceof n2.c_2) {
                    bitmap = ((n2.c_2) drawable).q.a.l;
                } else {
                    // A drawable of neither type has no bitmap to prepare.
                    break;
                }
                bitmap.prepareToDraw();
                break;
        }
    }

    @Override
    public final void d() {
        int i = this.kind;
        Drawable drawable = this.drawable;
        switch (i) {
            case 0:
                // Kind 0 has nothing to release.
                return;
            default:
                n2.c_2 gifDrawable = (n2.c_2) drawable;
                // Stops the drawable and sets its flag before tearing down the nested state.
                gifDrawable.stop();
                gifDrawable.t = true;
                n2.e frameLoader = gifDrawable.q.a;
                frameLoader.c.clear();
                Bitmap bitmap = frameLoader.l;
                if (bitmap != null) {
                    // The bitmap is handed to e_3.e and the field is nulled.
                    frameLoader.e_3.e(bitmap);
                    frameLoader.l = null;
                }
                frameLoader.f = false;
                n2.e.a_2 currentFrame = frameLoader.i;
                o_2 requestManager = frameLoader.d;
                // Each non-null frame slot is passed to the request manager's n and then nulled,
                // so a repeated call skips it.
                if (currentFrame != null) {
                    requestManager.n(currentFrame);
                    frameLoader.i = null;
                }
                n2.e.a_2 nextFrame = frameLoader.k;
                if (nextFrame != null) {
                    requestManager.n(nextFrame);
                    frameLoader.k = null;
                }
                n2.e.a_2 pendingFrame = frameLoader.n;
                if (pendingFrame != null) {
                    requestManager.n(pendingFrame);
                    frameLoader.n = null;
                }
                frameLoader.a.clear();
                frameLoader.j = true;
                return;
        }
    }
}
