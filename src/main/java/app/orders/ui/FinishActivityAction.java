package app.orders.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import zaad.brisk.android.ui.orders.ProcessOrderActivity;

/**
 * Zero-argument callback that closes the order activity; returns Unit.INSTANCE as its empty
 * result.
 */
public final class FinishActivityAction extends Lambda implements Function0 {
    public final ProcessOrderActivity activity;

    @Override
    public Object invoke() {
        activity.finish();
        return Unit.INSTANCE;
    }

    public FinishActivityAction(ProcessOrderActivity activity) {
        super(0);
        this.activity=activity;
    }
}
