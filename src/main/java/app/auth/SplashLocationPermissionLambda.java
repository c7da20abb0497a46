package app.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zaad.brisk.android.ui.splash.SplashActivity;

/**
 * Defers intent handling until runAfterCheck, once the location permission is granted, invokes the
 * follow-up action.
 */
public final class SplashLocationPermissionLambda extends Lambda implements Function0 {
    public final SplashActivity activity;

    public SplashLocationPermissionLambda(SplashActivity splashActivity) {
        super(0);
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke() {
        SplashActivity splashActivity = this.activity;
        splashActivity.runAfterCheck(new SplashStartAfterPermissionLambda(splashActivity));
        return Unit.INSTANCE;
    }
}
