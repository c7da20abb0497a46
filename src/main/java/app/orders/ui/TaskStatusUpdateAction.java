package app.orders.ui;

import core.NoValue;
import functions.ViewCallback;
import runtime.ArityLambda;
import zaad.brisk.android.models.TaskStatus;
import zaad.brisk.android.ui.orders.ProcessOrderActivity;

/**
 * Passed to the timeout dialog; calls updateTaskStatus exactly as ConfirmTaskStatusAction does,
 * with the task id and status captured at failure.
 */
public final class TaskStatusUpdateAction extends ArityLambda implements ViewCallback {
    public final ProcessOrderActivity activity;

    public final int taskId;
    public final TaskStatus taskStatus;

    @Override
    public Object invoke() {
        ProcessOrderActivity.updateTaskStatus(activity, taskId, taskStatus, null, null, 12);
        return NoValue.INSTANCE;
    }

    public TaskStatusUpdateAction(ProcessOrderActivity activity, int taskId, TaskStatus taskStatus) {
        super(0);
        this.activity = activity;
        this.taskId =taskId;
        this.taskStatus = taskStatus;
    }
}
