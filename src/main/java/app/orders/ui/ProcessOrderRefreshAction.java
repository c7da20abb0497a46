package app.orders.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import zaad.brisk.android.ui.orders.ProcessOrderActivity;

/**
 * Zero-argument callback that reloads the order in the activity; Unit.INSTANCE is its empty
 * result.
 */
public final class ProcessOrderRefreshAction extends Lambda implements Function0 {
    public final ProcessOrderActivity activity;

    @Override
    public Object invoke() {
        activity.loadOrder();
        return Unit.INSTANCE;
    }

    public ProcessOrderRefreshAction(ProcessOrderActivity activity) {
        super(0);
        this.activity=activity;
    }
}
