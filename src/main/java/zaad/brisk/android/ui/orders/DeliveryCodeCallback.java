/*
 * Completes a delivery once a confirmation code is entered. The dialog passes the code string to
 * invoke, which sends the captured status for the captured task through
 * ProcessOrderActivity.updateTaskStatus with mask 4. The code therefore travels as the reference
 * text and the comment is cleared. A task without an id sends nothing.
 */
package zaad.brisk.android.ui.orders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import zaad.brisk.android.models.OrderTask;
import zaad.brisk.android.models.TaskStatus;

public final class DeliveryCodeCallback extends Lambda implements Function1 {
    public final ProcessOrderActivity activity;
    public final OrderTask task;
    public final TaskStatus status;

  public DeliveryCodeCallback(ProcessOrderActivity activity, OrderTask task, TaskStatus status) {
    super(1);
    this.activity = activity;
    this.task = task;
    this.status = status;
  }

  @Override
  public Object invoke(Object value) {
    String it = (String) value;
    ProcessOrderActivity processOrderActivity = activity;
    Integer id = task.getId();
    if (id != null) {
      ProcessOrderActivity.updateTaskStatus(processOrderActivity,
          id.intValue(),
          status,
          null,
          it,
          4);
    }
    return Unit.INSTANCE;
  }
}
