/*
 * Zero-argument callback that sets fade-in and fade-out transition animations and then passes the
 * activity's intent to handleIntent. getIntent is read when invoke runs, not when the callback is
 * built.
 */
package app.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zaad.brisk.android.ui.splash.SplashActivity;

public final class SplashStartLambda extends Lambda implements Function0 {
    public final SplashActivity activity;

    public SplashStartLambda(SplashActivity splashActivity) {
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
