package runnables;

import android.view.View;

import app.auth.SplashAnimationListener;

import delivery.brisk.android.R;

import zaad.brisk.android.ui.splash.SplashActivity;

/**
 * A Runnable posted to a view; kind picks the job. Kind 8, posted on the splash logo once it is laid
 * out: the logo grows in, and the start-up goes on when the animation ends (SplashAnimationListener).
 * It runs once per splash; a later resume (back from a permission or Play-services dialog) leaves
 * the start-up where it is.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        SplashActivity activity = (SplashActivity) target;
        if (activity.init) {
            return;
        }
        activity.init = true;
        View logo = activity.findCachedView(R.id.logo);
        logo.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(600).setListener(new SplashAnimationListener(activity)).start();
    }
}
