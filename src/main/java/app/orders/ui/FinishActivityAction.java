package app.orders.ui;

import core.NoValue;
import functions.ViewCallback;
import runtime.ArityLambda;
import zaad.brisk.android.ui.orders.ProcessOrderActivity;

/**
 * Zero-argument callback that closes the order activity; returns NoValue.INSTANCE as its empty
 * result.
 */
public final class FinishActivityAction extends ArityLambda implements ViewCallback {
    public final ProcessOrderActivity activity;

    @Override
    public Object invoke() {
        activity.finish();
        return NoValue.INSTANCE;
    }

    public FinishActivityAction(ProcessOrderActivity activity) {
        super(0);
        this.activity=activity;
    }
}
