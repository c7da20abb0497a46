package app.orders.ui;

import core.NoValue;
import functions.ViewCallback;
import runtime.ArityLambda;
import zaad.brisk.android.ui.orders.ProcessOrderActivity;

/**
 * Same as ProcessOrderRefreshAction: reloads the order in the activity and returns
 * NoValue.INSTANCE.
 */
public final class ProcessOrderReloadAction extends ArityLambda implements ViewCallback {
    public final ProcessOrderActivity activity;

    @Override
    public Object invoke() {
            activity.loadOrder();
            return NoValue.INSTANCE;


    }

    public ProcessOrderReloadAction(ProcessOrderActivity activity) {
        super(0);
        this.activity=activity;
    }
}
