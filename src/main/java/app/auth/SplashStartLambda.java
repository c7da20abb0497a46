package app.auth;

import zaad.brisk.android.ui.splash.SplashActivity;

/**
 * Fades in, then handles the intent the activity was launched with.
 */
public final class SplashStartLambda extends ya.h implements xa.a_2 {
    public final SplashActivity activity;

    public SplashStartLambda(SplashActivity splashActivity) {
        super(0);
        this.activity = splashActivity;
    }

    @Override
    public final Object e() {
        SplashActivity splashActivity = this.activity;
        // The fade only affects the transition that follows this call.
        splashActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        splashActivity.handleIntent(splashActivity.getIntent());
        return na.h.a;
    }
}
