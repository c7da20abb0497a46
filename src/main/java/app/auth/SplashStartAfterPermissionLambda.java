package app.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zaad.brisk.android.ui.splash.SplashActivity;

/**
 * Run by SplashLocationPermissionLambda through runAfterCheck once the location permission is
 * granted. It fades in, then handles the activity's current intent.
 */
public final class SplashStartAfterPermissionLambda extends Lambda implements Function0 {
    public final SplashActivity activity;

    public SplashStartAfterPermissionLambda(SplashActivity splashActivity) {
        super(0);
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke() {
        SplashActivity splashActivity = this.activity;
        splashActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        splashActivity.handleIntent(splashActivity.getIntent());
        return Unit.INSTANCE;
    }
}
