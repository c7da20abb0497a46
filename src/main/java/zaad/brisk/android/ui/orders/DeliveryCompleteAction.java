/*
 * Runs when a delivery that needs no confirmation code is confirmed. invoke takes no input and
 * sends the captured status for the captured task through ProcessOrderActivity.updateTaskStatus
 * with mask 12. That mask clears both texts, so only the task id, the status and any stored image
 * go out. A task without an id sends nothing.
 */
package zaad.brisk.android.ui.orders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zaad.brisk.android.models.OrderTask;
import zaad.brisk.android.models.TaskStatus;

public final class DeliveryCompleteAction extends Lambda implements Function0 {
    public final ProcessOrderActivity activity;
    public final OrderTask task;
    public final TaskStatus status;

  public DeliveryCompleteAction(ProcessOrderActivity activity, OrderTask task, TaskStatus status) {
    super(0);
    this.activity = activity;
    this.task = task;
    this.status = status;
  }

  @Override
  public Object invoke() {
    ProcessOrderActivity processOrderActivity = this.activity;
    Integer id = this.task.getId();
    if (id != null) {
      ProcessOrderActivity.updateTaskStatus(processOrderActivity,
          id.intValue(),
          this.status,
          null,
          null,
          12);
    }
    return Unit.INSTANCE;
  }
}
