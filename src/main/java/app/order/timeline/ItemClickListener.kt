/*
 * One click listener class serves several adapters. kind picks the branch, and each branch casts
 * owner and item to the types it expects, so a mismatched combination throws ClassCastException on
 * click. Kind 0 forwards an Order to OrderListAdapter's listener. Kind 1 forwards a Zendesk
 * Request to TicketsAdapter's listener. Kind 2 toggles an expandable row tracked by RootsAdapter.
 * Any other kind opens an InvoiceDialog for an attachment.
 */
package app.order.timeline

import android.view.View
import android.widget.ImageButton
import app.dialogs.animateRotation
import app.orders.ui.InvoiceDialog
import app.ui.adapters.CommentsAdapter
import app.ui.adapters.RootsAdapter
import app.ui.adapters.TicketsAdapter
import delivery.brisk.android.R
import net.cachapa.expandablelayout.ExpandableLayout
import zaad.brisk.android.models.Order
import zaad.brisk.android.models.OrderTask
import zaad.brisk.android.models.Receipt
import zaad.brisk.android.models.TaskStatus
import zaad.brisk.android.ui.support.ZenDeskChatActivity
import zendesk.support.Request

class ItemClickListener(
  val position: Int,
  // selects which of the shared click handlers runs
  val kind: Int,
  val owner: Any,
  val item: Any
) : View.OnClickListener {

  override fun onClick(v: View) {
    when(kind) {
      0 -> (owner as OrderListAdapter).listener?.onItemClick(v, item as Order)
      1 -> (owner as TicketsAdapter).listener?.onItemClick(v, item as Request)
      2 -> {
        val root = owner as View
        val trigger = root.findViewById<View>(R.id.expandableLayout) as ExpandableLayout
        val adapter = item as RootsAdapter

        // Collapsing sets expandedPosition to -1, which means no row is expanded.
        if(trigger.isExpanded) {
          adapter.expandedPosition = -1
          animateRotation(root.findViewById<ImageButton>(R.id.groupIndicator), false)
          root.findViewById<ExpandableLayout>(R.id.expandableLayout).setExpanded(false)
        } else {
          animateRotation(root.findViewById<ImageButton>(R.id.groupIndicator), true)
          root.findViewById<ExpandableLayout>(R.id.expandableLayout).setExpanded(true)

          // When this row expands, the adapter rebinds the row that was open before, so it can
          // redraw with the new expandedPosition. With -1 there is no earlier row to refresh.
          val previousExpandedPosition = adapter.expandedPosition
          adapter.expandedPosition = position
          if(previousExpandedPosition != -1) {
            adapter.notifyItemChanged(previousExpandedPosition)
          }
        }
      }
      else -> {
        val root = owner as View
        // Wraps the tapped attachment URL in a completed task receipt for InvoiceDialog to show.
        val dialog = InvoiceDialog(OrderTask().also {
          it.taskStatus = TaskStatus.COMPLETED
          it.receipt = Receipt().also {
            it.url = ((item as CommentsAdapter.AttachmentsAdapter).items[position] as String)
          }
        })
        // This only works when the row lives in a ZenDeskChatActivity, because the dialog uses
        // that activity's fragment manager and the cast fails anywhere else.
        dialog.show((root.context as ZenDeskChatActivity).supportFragmentManager, "")
      }
    }
  }

}
