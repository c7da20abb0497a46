package app.orders.ui;

import core.NoValue;
import functions.ViewCallback;
import runtime.ArityLambda;
import zaad.brisk.android.models.TaskStatus;
import zaad.brisk.android.ui.orders.ProcessOrderActivity;

/**
 * Passed to the retry dialog; resends the exact task id and status that failed, with the same
 * fixed trailing arguments as TaskStatusUpdateAction.
 */
public final class ConfirmTaskStatusAction extends ArityLambda implements ViewCallback {
    public final ProcessOrderActivity activity;

    public final int taskId;
    public final TaskStatus taskStatus;

    @Override
    public Object invoke() {
        ProcessOrderActivity.updateTaskStatus(activity, taskId, taskStatus, null, null, 12);
        return NoValue.INSTANCE;
    }

    public ConfirmTaskStatusAction(ProcessOrderActivity activity, int taskId, TaskStatus taskStatus) {
        super(0);
        this.activity = activity;
        this.taskId =taskId;
        this.taskStatus = taskStatus;
    }
}
