/*
 * Loads drawables through AppCompat with an optional theme, and falls back to plain platform
 * resources when that path is unavailable or fails. resourcesEnabled is shared across threads.
 * Once a NoClassDefFoundError clears it, every later call takes the fallback.
 */
package app.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemedDrawables {
    public static volatile boolean resourcesEnabled = true;

    public static Drawable loadDrawable(Context context, Context context2, int resId, Resources.Theme theme) {
        try {
            if (resourcesEnabled) {
                return loadThemedDrawable(context2, resId, theme);
            }
        } catch (NoClassDefFoundError ignored) {
            resourcesEnabled = false;
        } catch (IllegalStateException e) {
            // The exception is rethrown when both contexts share a package. For another package,
            // the drawable is loaded from context2 without the theme.
            if (context.getPackageName().equals(context2.getPackageName())) {
                throw e;
            }
            return context2.getDrawable(resId);
        } catch (Resources.NotFoundException ignored) {
        }
        if (theme == null) {
            theme = context2.getTheme();
        }
        // Reached when AppCompat is disabled or missing, or when it throws NotFoundException. A
        // null theme is replaced by context2's own theme.
        return context2.getResources().getDrawable(resId, theme);
    }

    public static Drawable loadThemedDrawable(Context context, int resId, Resources.Theme theme) {
        if (theme != null) {
            ContextThemeWrapper themedContext = new ContextThemeWrapper(context, theme);
            // The wrapper takes on the theme's configuration, so resources resolve as they would
            // for that theme.
            themedContext.applyOverrideConfiguration(theme.getResources().getConfiguration());
            context = themedContext;
        }
        return AppCompatResources.getDrawable(context, resId);
    }
}
