package app.auth;

import android.animation.Animator;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

import zaad.brisk.android.ui.splash.SplashActivity;

public final class SplashAnimationListener implements Animator.AnimatorListener {
    public final SplashActivity activity;

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    public SplashAnimationListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    /**
     * init runs only if s4.a_2.a completes without throwing.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        SplashActivity splashActivity = this.activity;
        Throwable failure = null;
        try {
            ProviderInstaller.installIfNeeded(splashActivity);
        } catch (Throwable e) {
            failure = e;
        }
        if (failure == null) {
            int i = SplashActivity.defaultFlags;
            splashActivity.init();
        }
        // A u3.h failure is passed on with request code 123. Any other throwable is dropped, and
        // init does not run.
        if (failure instanceof GooglePlayServicesRepairableException) {
            GoogleApiAvailability.getInstance().showErrorDialogFragment(splashActivity, ((GooglePlayServicesRepairableException) failure).getConnectionStatusCode(), 123, null);
        }
    }
}
