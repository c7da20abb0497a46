package app.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zaad.brisk.android.ui.splash.SplashActivity;

/**
 * Defers intent handling until runAfterCheck invokes the fallback action.
 */
public final class SplashCheckLambda extends Lambda implements Function0 {
    public final SplashActivity activity;

    public SplashCheckLambda(SplashActivity splashActivity) {
        super(0);
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke() {
        SplashActivity splashActivity = this.activity;
        splashActivity.runAfterCheck(new SplashStartFallbackLambda(splashActivity));
        return Unit.INSTANCE;
    }
}
