package app.order.timeline

import android.view.View
import app.binding.TimelineTaskBinding
import app.dialogs.dialPhone

/**
 * The call buttons of a delivery or return row of a gift order: call the bound task's address.
 */
internal class TaskButtonClickListener(
    val adapter: TimelineAdapter,
    val binding: TimelineTaskBinding,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        binding.mTask?.address?.phoneNumber?.let { binding.root.context.dialPhone(it) }
    }
}
