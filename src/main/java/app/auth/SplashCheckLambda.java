package app.auth;

import zaad.brisk.android.ui.splash.SplashActivity;

/**
 * Defers intent handling until runAfterCheck invokes the fallback action.
 */
public final class SplashCheckLambda extends ya.h implements xa.a_2 {
    public final SplashActivity activity;

    public SplashCheckLambda(SplashActivity splashActivity) {
        super(0);
        this.activity = splashActivity;
    }

    @Override
    public final Object e() {
        SplashActivity splashActivity = this.activity;
        splashActivity.runAfterCheck(new SplashStartFallbackLambda(splashActivity));
        return na.h.a;
    }
}
