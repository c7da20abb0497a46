/*
 * Deferred call, used by the retry dialog, that repeats a task status update: invoke passes the
 * stored activity, task id, status and reference to ProcessOrderActivity.updateTaskStatus, with
 * null and 4 as the other arguments, and returns Unit.INSTANCE.
 */
package app.orders.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import zaad.brisk.android.models.TaskStatus;
import zaad.brisk.android.ui.orders.ProcessOrderActivity;

public final class ConfirmTaskStatusAction extends Lambda implements Function0 {
    public final ProcessOrderActivity activity;

    public final int taskId;
    public final TaskStatus taskStatus;
    public final String reference;

    @Override
    public Object invoke() {
        ProcessOrderActivity.updateTaskStatus(activity, taskId, taskStatus, null, reference, 4);
        return Unit.INSTANCE;
    }

    public ConfirmTaskStatusAction(ProcessOrderActivity activity, int taskId, TaskStatus taskStatus, String reference) {
        // Arity 0 for the Kotlin Lambda base, matching Function0's no-argument invoke.
        super(0);
        this.activity = activity;
        this.taskId =taskId;
        this.taskStatus = taskStatus;
        this.reference = reference;
    }
}
