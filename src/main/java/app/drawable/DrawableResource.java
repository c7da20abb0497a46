package app.drawable;

import android.graphics.drawable.Drawable;

import d2.s_2;
import d2.v_2;

public abstract class DrawableResource<T extends Drawable> implements s_2, v_2 {
    public final T drawable;

    public DrawableResource(T drawable) {
        d4.a_2.C(drawable);
        this.drawable = drawable;
    }

    @Override
    public final Object get() {
        T t = this.drawable;
        Drawable.ConstantState constantState = t.getConstantState();
        // Each call returns a new drawable from the constant state, so callers don't share mutable
        // drawable state. Without a constant state, the same instance is returned every time.
        return constantState == null ? t : constantState.newDrawable();
    }
}
