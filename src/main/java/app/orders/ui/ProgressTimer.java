/*
 * Five-second CountDownTimer, ticking every 500 ms, that drives the owner dialog's circular
 * progress indicator toward 100. On finish it shows full progress and posts PostedAction 6 on the
 * main looper half a second later.
 */
package app.orders.ui;

import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import delivery.brisk.android.R;

import tasks.PostedAction;

public final class ProgressTimer extends CountDownTimer {
    public final OrderCompleteDialog owner;

    @Override
    public final void onFinish() {
        // The animated setProgress overload needs API 24 (N).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ((CircularProgressIndicator) this.owner.findCachedView(R.id.progress)).setProgress(100, true);
        } else {
            ((CircularProgressIndicator) this.owner.findCachedView(R.id.progress)).setProgress(100);
        }

        // Full progress stays visible for 500 ms before PostedAction 6 runs.
        new Handler(Looper.getMainLooper()).postDelayed(new PostedAction(6, this.owner), 500L);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        float time = (float) (5000L - millisUntilFinished);
        float total = (float) 5000;
        // Elapsed share of 5000 ms as a percentage: with 3500 ms left, (5000 - 3500) / 5000 * 100
        // = 30.
        int progress = (int) (time / total * (float) 100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ((CircularProgressIndicator) this.owner.findCachedView(R.id.progress)).setProgress(progress, true);
        } else {
            ((CircularProgressIndicator) this.owner.findCachedView(R.id.progress)).setProgress(progress);
        }
    }

    public ProgressTimer(OrderCompleteDialog owner) {
        // Ticks can stop short of 100, so onFinish sets the final value.
        super(5000L, 500L);
        this.owner = owner;
    }
}
