/*
 * Deferred task status update used by the timeout dialog: invoke forwards the stored activity,
 * task id, status and reference to ProcessOrderActivity.updateTaskStatus, with null and 4 as the
 * remaining arguments, and returns Unit.INSTANCE.
 */
package app.orders.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import zaad.brisk.android.models.TaskStatus;
import zaad.brisk.android.ui.orders.ProcessOrderActivity;

public final class TaskStatusUpdateAction extends Lambda implements Function0 {
    public final ProcessOrderActivity activity;

    public final int taskId;
    public final TaskStatus taskStatus;
    public final String reference;

    @Override
    public Object invoke() {
        ProcessOrderActivity.updateTaskStatus(activity, taskId, taskStatus, null, reference, 4);
        return Unit.INSTANCE;
    }

    public TaskStatusUpdateAction(ProcessOrderActivity activity, int taskId, TaskStatus taskStatus, String reference) {
        // Arity 0 for the Kotlin Lambda base, matching the no-argument invoke.
        super(0);
        this.activity = activity;
        this.taskId =taskId;
        this.taskStatus = taskStatus;
        this.reference = reference;
    }
}
