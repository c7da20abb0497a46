/*
 * Wraps SplashActivity.init as a no-argument Kotlin function so it can be passed on as a callback.
 */
package app.auth;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import zaad.brisk.android.ui.splash.SplashActivity;

// Runs the splash screen's init step when invoked.
public final class SplashInitOnRegisteredAction extends Lambda implements Function0 {
    public final SplashActivity activity;

    public SplashInitOnRegisteredAction(SplashActivity activity) {
        // Arity 0 matches Function0.
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.init();
        return Unit.INSTANCE;
    }
}
