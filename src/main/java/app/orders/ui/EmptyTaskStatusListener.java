/*
 * Timeline task-status listener that ignores every change; it only checks that the task and status
 * arguments are non-null and throws otherwise.
 */
package app.orders.ui;

import app.order.timeline.TimelineAdapter;
import kotlin.jvm.internal.Intrinsics;
import zaad.brisk.android.models.OrderTask;
import zaad.brisk.android.models.TaskStatus;

public final class EmptyTaskStatusListener implements TimelineAdapter.OnTaskStatusListener {
    @Override
    public void onTaskStatusChanged(OrderTask orderTask, TaskStatus status) {
        Intrinsics.checkNotNullParameter(orderTask, "task");
        Intrinsics.checkNotNullParameter(status, "status");
    }
}
