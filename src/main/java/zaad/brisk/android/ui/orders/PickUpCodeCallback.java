package zaad.brisk.android.ui.orders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import zaad.brisk.android.models.OrderTask;
import zaad.brisk.android.models.TaskStatus;

/**
 * Completion callback for a pick-up that needs a confirmation code. The entered string is sent as
 * the second text, the reference the server reads; mask 4 clears the first. A task without an id
 * sends nothing.
 */
public final class PickUpCodeCallback extends Lambda implements Function1 {
    public final ProcessOrderActivity activity;
    public final OrderTask task;
    public final TaskStatus status;

  public PickUpCodeCallback(ProcessOrderActivity activity, OrderTask task, TaskStatus status) {
    super(1);
    this.activity = activity;
    this.task = task;
    this.status = status;
  }

  @Override
  public Object invoke(Object value) {
    String it = (String) value;
    ProcessOrderActivity processOrderActivity = this.activity;
    Integer id = this.task.getId();
    if (id != null) {
      ProcessOrderActivity.updateTaskStatus(processOrderActivity,
          id.intValue(),
          this.status,
          null,
          it,
          4);
    }
    return Unit.INSTANCE;
  }
}
