/*
 * Observes the result of a status update for one task of the order shown in ProcessOrderActivity.
 * A loading result shows the activity's loading state. Success writes the returned status onto the
 * matching task and refreshes the timeline and fragments. An error shows a toast and, depending on
 * the error code in the view model's errorLiveData, offers a retry or timeout dialog that re-sends
 * the same update.
 */
package app.orders.ui;

import androidx.lifecycle.Observer;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import app.dialogs.AppExtensionsKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import data.Resource;
import zaad.brisk.android.models.Order;
import zaad.brisk.android.models.OrderTask;
import zaad.brisk.android.models.TaskStatus;
import zaad.brisk.android.ui.orders.ProcessOrderActivity;

public final class TaskStatusObserver implements Observer {
    public final ProcessOrderActivity activity;
    /**
     * taskId, taskStatus and reference identify the update being observed and are passed unchanged
     * to the retry and timeout actions.
     */
    public final int taskId;
    public final TaskStatus taskStatus;
    public final String reference;

    @Override
    public void onChanged(Object obj) {
        Resource resource = (Resource)obj;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Intrinsics.checkNotNullParameter(taskStatus, "$status");
            int status=resource.status;
            Integer code=null;
            // LOADING shows loading, SUCCESS applies the result, and ERROR shows the message and may
            // offer a retry.
            if (status != Resource.Status.ERROR) {
                if (status != Resource.Status.SUCCESS)
                {
                    if (status == Resource.Status.LOADING) {
                        activity.showLoading();
                    }
                }else{
                    activity.dismissLoading();
                    OrderTask task=null;
                    // With no order or no task list, no task is updated, but the timeline and
                    // fragments are still refreshed.
                    Order order = activity.order;
                    if (order != null) {
                        List tasks = order.getTasks();
                        if (tasks != null) {
                            Iterator iterator=tasks.iterator();

                            // Finds the first task whose id equals taskId; if the order has tasks
                            // but none matches, NoSuchElementException is thrown.
                            while (true) {
                                OrderTask orderTask=null;
                                if (!iterator.hasNext())
                                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                                 orderTask = (OrderTask)iterator.next();
                                Integer candidateId=orderTask.getId();
                                if((candidateId==null || taskId != candidateId.intValue()) == false)
                                {task=orderTask;
                                break;}
                            }
                        }
                    }

                    if (task != null) {
                        OrderTask data = (OrderTask)resource.data;
                        // A result with no data sets the task's status to null.
                        TaskStatus taskStatus = null;

                        if (data != null) {
                            taskStatus = data.getTaskStatus();
                        }

                        task.setTaskStatus(taskStatus);
                    }

                    activity.timelineAdapter.notifyDataSetChanged();

                    activity.refreshFragments();
                }

            }else{
            activity.dismissLoading();

            // String.valueOf turns a null message into the text "null".
            AppExtensionsKt.showToastText(activity, String.valueOf(resource.message));

            // The error code is the first element of the view model's error pair; with no pair,
            // only the toast is shown.
            Pair pair = (Pair) activity.getViewModel().errorLiveData.getValue();

            if (pair != null) {
                code=(Integer) pair.getFirst();
            }

            // Code 902 shows the retry dialog and 901 the timeout dialog; any other code shows
            // nothing more.
            if (code != null && code.intValue() == 902) {
                activity.showRetryDialog(new ConfirmTaskStatusAction(activity,taskId, taskStatus, reference));
            } else if (code != null && code.intValue() == 901) {
                activity.showTimeoutDialog(new TaskStatusUpdateAction(activity,taskId, taskStatus, reference));
            }


        }

    }

    public TaskStatusObserver(ProcessOrderActivity activity,int taskId,TaskStatus status,String reference){
        this.activity=activity;
        this.taskId=taskId;
        this.taskStatus=status;
        this.reference=reference;
    }
}
