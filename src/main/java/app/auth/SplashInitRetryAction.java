/*
 * Zero-argument callback that, each time it is invoked, calls init on the stored splash activity
 * and returns Unit.
 */
package app.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zaad.brisk.android.ui.splash.SplashActivity;

public final class SplashInitRetryAction extends Lambda implements Function0 {
    public final SplashActivity activity;

    public SplashInitRetryAction(SplashActivity splashActivity) {
        super(0);
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke() {
        this.activity.init();
        return Unit.INSTANCE;
    }
}
