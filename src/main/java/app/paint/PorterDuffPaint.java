/*
 * Paint subclass whose constructors can set a PorterDuff transfer mode and paint flags. The
 * mode-and-int form turns on anti-aliasing. setTextLocales is overridden to do nothing, so the
 * text locales keep their current value.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

public final class PorterDuffPaint extends Paint {
    public PorterDuffPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    public PorterDuffPaint() {
    }

    public PorterDuffPaint(PorterDuff.Mode mode, int i) {
        super(Paint.ANTI_ALIAS_FLAG);
        setXfermode(new PorterDuffXfermode(mode));
    }

    public PorterDuffPaint(int flags) {
        super(flags);
    }

    @Override
    public final void setTextLocales(LocaleList localeList) {
    }
}
