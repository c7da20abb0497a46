package app.order.timeline

import android.view.View
import zaad.brisk.android.models.OrderTask
import zaad.brisk.android.models.TaskStatus

/**
 * The start / complete button of a timeline row: hands the task and the status it moves to to the
 * adapter's status listener. Kinds 1, 3, 6 and 8 start a pending pick-up or delivery; every other
 * kind completes a started pick-up, delivery or return.
 */
internal class TaskActionClickListener(
    val adapter: TimelineAdapter,
    val task: OrderTask,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val status = when (kind) {
            1, 3, 6, 8 -> TaskStatus.STARTED
            else -> TaskStatus.COMPLETED
        }
        adapter.statusListener?.onTaskStatusChanged(task, status)
    }
}
