package app.orders.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import zaad.brisk.android.ui.orders.ProcessOrderActivity;

/**
 * Same as ProcessOrderRefreshAction: reloads the order in the activity and returns
 * Unit.INSTANCE.
 */
public final class ProcessOrderReloadAction extends Lambda implements Function0 {
    public final ProcessOrderActivity activity;

    @Override
    public Object invoke() {
            activity.loadOrder();
            return Unit.INSTANCE;


    }

    public ProcessOrderReloadAction(ProcessOrderActivity activity) {
        super(0);
        this.activity=activity;
    }
}
