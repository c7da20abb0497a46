package app.auth;

import zaad.brisk.android.ui.splash.SplashActivity;

/**
 * Action with no arguments that only calls init on the splash activity.
 */
public final class SplashInitAction2 extends ya.h implements xa.a_2 {
    public final SplashActivity activity;

    public SplashInitAction2(SplashActivity splashActivity) {
        super(0);
        this.activity = splashActivity;
    }

    @Override
    public final Object e() {
        int i = SplashActivity.defaultFlags;
        this.activity.init();
        return na.h.a;
    }
}
