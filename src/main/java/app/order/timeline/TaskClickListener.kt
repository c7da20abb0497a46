package app.order.timeline

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.binding.TimelineTaskBinding
import app.dialogs.dialPhone
import app.dialogs.openMaps
import app.orders.ui.InvoiceDialog
import zaad.brisk.android.models.OrderTask

/**
 * The other buttons of a timeline row. Kinds 2 and 4 (the pick-up's confirm button) open the
 * task's invoice dialog, kinds 7 and 9 call the task's address, and every other kind opens the
 * address in maps.
 */
internal class TaskClickListener(
    val task: OrderTask,
    val binding: TimelineTaskBinding,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val context = binding.root.context
        when (kind) {
            2, 4 -> InvoiceDialog(task).show((context as FragmentActivity).supportFragmentManager, "")
            7, 9 -> task.address?.phoneNumber?.let { context.dialPhone(it) }
            else -> context.openMaps(task.address?.latitude, task.address?.longitude)
        }
    }
}
