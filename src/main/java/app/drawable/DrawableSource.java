package app.drawable;

import android.graphics.drawable.Drawable;

import b2.h;
import b2.j_2;

import d2.v_2;

import java.io.File;

/**
 * Kind 0 wraps a Drawable as a kind-0 TypedDrawableResource. Any other kind wraps a File in
 * l2.b_2.
 */
public final class DrawableSource implements j_2 {
    public final int kind;

    public DrawableSource(int kind) {
        this.kind = kind;
    }

    @Override
    public final v_2 a(Object obj, int width, int height, h options) {
        switch (this.kind) {
            case 0:
                Drawable drawable = (Drawable) obj;
                if (drawable != null) {
                    return new TypedDrawableResource(drawable, 0);
                }
                // A null drawable yields a null resource instead of throwing.
                return null;
            default:
                return new l2.b_2((File) obj);
        }
    }

    @Override
    public final boolean b(Object obj, h options) {
        // Always accepts the input. The casts only throw ClassCastException when the object has
        // the wrong type.
        switch (this.kind) {
            case 0:
                Drawable drawable = (Drawable) obj;
                break;
            default:
                File file = (File) obj;
                break;
        }
        return true;
    }
}
