package app.orders.ui;

import core.NoValue;
import functions.ViewCallback;
import runtime.ArityLambda;
import zaad.brisk.android.ui.orders.ProcessOrderActivity;

/**
 * Zero-argument callback that reloads the order in the activity; NoValue.INSTANCE is its empty
 * result.
 */
public final class ProcessOrderRefreshAction extends ArityLambda implements ViewCallback {
    public final ProcessOrderActivity activity;

    @Override
    public Object invoke() {
        activity.loadOrder();
        return NoValue.INSTANCE;
    }

    public ProcessOrderRefreshAction(ProcessOrderActivity activity) {
        super(0);
        this.activity=activity;
    }
}
