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
     * init runs unless the provider check fails with a repairable error.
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
        if (!(failure instanceof GooglePlayServicesRepairableException)) {
            splashActivity.init();
        }
        // A repairable failure is passed on with request code 123, whose result reruns init. Any
        // other failure leaves the provider as it is.
        if (failure instanceof GooglePlayServicesRepairableException) {
            GoogleApiAvailability.getInstance().showErrorDialogFragment(splashActivity, ((GooglePlayServicesRepairableException) failure).getConnectionStatusCode(), 123, null);
        }
    }
}
