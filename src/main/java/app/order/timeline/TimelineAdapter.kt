/*
 * Binds the task list of one Order into a vertical timeline of RecyclerView rows. getItemViewType
 * turns each task's TaskType into its ordinal. onCreateViewHolder inflates row_order_go for
 * pickup, on-demand pickup, delivery and returning types, and row_order_start for every other
 * type. onBindViewHolder then fills the row from the task and its TaskStatus, first choosing one
 * of two branch sets by order.isGiftOrder and then a branch by view type. The order field is
 * shared state read on every bind for the gift flag, the currency name and the task list, so it
 * must be assigned before the first row is bound.
 */
package app.order.timeline

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemListAdapter
import app.binding.TimelineTaskBinding
import app.binding.TimelineBinding
import app.dialogs.formatTwoDecimals
import app.dialogs.inflateLayout
import delivery.brisk.android.R
import zaad.brisk.android.models.Order
import zaad.brisk.android.models.OrderTask
import zaad.brisk.android.models.TaskStatus
import zaad.brisk.android.models.TaskType

/**
 * The items list of ItemListAdapter supplies the OrderTask for each position; the item count and
 * list updates come from that base class, since neither is overridden here.
 */
internal class TimelineAdapter : ItemListAdapter<OrderTask>() {

    /**
     * Must be assigned before RecyclerView binds any row, because reading a lateinit property
     * before assignment throws UninitializedPropertyAccessException. Replacing it does not by
     * itself rebind visible rows, since nothing here notifies the adapter.
     */
    lateinit var order: Order

    /**
     * The view type is the enum ordinal, so it is stable only while TaskType keeps its declaration
     * order. A task with no type falls back by position. For example, a null-typed task at
     * position 0 yields START.ordinal and one at position 3 yields DELIVERED.ordinal. Neither is
     * among the four go types, so both rows use row_order_start.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].taskType?.ordinal ?: if (position == 0) {
            TaskType.START.ordinal
        } else {
            TaskType.DELIVERED.ordinal
        }
    }

    /**
     * The cast always holds because onCreateViewHolder only ever returns TaskViewHolder. Every
     * go-row branch binds TimelineTaskBinding and returns early. Only view types outside the four
     * go types reach the TimelineBinding code at the end of each set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myHolder = holder as TaskViewHolder
        val orderTask = items[position]
        val notGiftOrder = order.isGiftOrder == false

        // This is the same value that chose the layout in onCreateViewHolder, so the go branches
        // only ever receive row_order_go views.
        val itemViewType = getItemViewType(position)

        // Declared without a value and assigned only on the paths that reach the header code;
        // every other path returns first.
        val binding: TimelineBinding

        // Each branch in this set ends with its own return, so control only runs past this block
        // when the order is not in the first set.
        if (notGiftOrder) {
            if (itemViewType == TaskType.PICK_UP.ordinal || itemViewType == TaskType.ON_DEMAND_PICK_UP.ordinal) {
                // DataBindingUtil.bind returns the binding already attached to a recycled view, or
                // null when the view is not a data binding layout; in that case the row is left as
                // it was.
                val taskBinding = DataBindingUtil.bind<TimelineTaskBinding>(myHolder.view) ?: return
                // Called first, so the title, listeners and button state set below are applied
                // after whatever it writes.
                taskBinding.bindOrderTask(orderTask)

                // Appending an empty string leaves the text unchanged. The amount therefore
                // follows the description directly here, while the delivery and returning branches
                // insert a space.
                val description =
                    SpannableStringBuilder(orderTask.description ?: "").append("")
                // An on-demand pickup shows a fixed string. Any other pickup formats pay_amount
                // with payAtPickup and the currency's localized name, and a missing currency
                // reaches the formatter as null through the safe calls.
                val payedAmount =
                    SpannableStringBuilder(
                        if (orderTask.taskType == TaskType.ON_DEMAND_PICK_UP) taskBinding.root.context.getString(
                            R.string.on_deman_amounnt
                        ) else taskBinding.root.context.getString(
                            R.string.pay_amount,
                            orderTask.payAtPickup,
                            order.platform?.country?.currency?.localizedName
                        )
                    )
                // The red span covers the whole amount text, from 0 to its length.
                // EXCLUSIVE_EXCLUSIVE keeps the span from spreading onto text inserted at either
                // end later.
                payedAmount.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(taskBinding.root.context, R.color.colorRed)),
                    0,
                    payedAmount.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // append returns the same builder, so builder and description are one object.
                // Appending a Spanned copies its spans shifted by the prefix length. For example,
                // with a 7-character description and a 10-character amount, the colour lands on
                // 7..17 and the description stays uncoloured.
                val builder = description.append(payedAmount)
                // BufferType.SPANNABLE makes the TextView keep the text as a Spannable, so the
                // coloured span is kept.
                taskBinding.title.setText(builder, TextView.BufferType.SPANNABLE)

                // Both this listener and the invoice one below are built from the same task and
                // binding; the integer is the only thing that tells them apart.
                taskBinding.pickupMapButton.setOnClickListener(
                    TaskClickListener(
                        orderTask,
                        taskBinding,
                        0
                    )
                )
                taskBinding.pickupInvoiceButton.setOnClickListener(
                    TaskClickListener(
                        orderTask,
                        taskBinding,
                        4
                    )
                )

                val btnAccept = taskBinding.btnProcessOrder
                // Each listed status sets the visibility of pickupPick and of the button itself,
                // so a recycled row does not keep the panels of the task it showed before. Any
                // other status leaves the views as the recycled row had them.
                when (orderTask.taskStatus) {
                    TaskStatus.PENDING -> {
                        taskBinding.pickupPick.visibility = View.GONE
                        taskBinding.deliverTo.visibility = View.GONE
                        btnAccept.visibility = View.VISIBLE
                        btnAccept.isEnabled = true
                        btnAccept.setText(R.string.start_pickup)
                        btnAccept.setIconResource(R.drawable.ic_clock_icon)
                        // The action listener receives the adapter itself plus the task. The value
                        // 6 here and 7 in STARTED keep the two pickup actions apart.
                        btnAccept.setOnClickListener(
                            TaskActionClickListener(
                                this,
                                orderTask,
                                6
                            )
                        )
                    }

                    TaskStatus.STARTED -> {
                        taskBinding.pickupPick.visibility = View.VISIBLE
                        btnAccept.visibility = View.VISIBLE
                        taskBinding.deliverTo.visibility = View.GONE
                        btnAccept.isEnabled = true
                        btnAccept.setText(R.string.start_delivery)
                        btnAccept.setIconResource(R.drawable.ic_checked_icon_white)
                        btnAccept.setOnClickListener(
                            TaskActionClickListener(
                                this,
                                orderTask,
                                7
                            )
                        )
                    }

                    // A completed pickup hides the action button entirely and keeps the pickupPick
                    // panel shown.
                    TaskStatus.COMPLETED -> {
                        taskBinding.pickupPick.visibility = View.VISIBLE
                        btnAccept.visibility = View.GONE
                    }

                    else -> Unit
                }
                // Returning here keeps the header code below from binding this go row as a
                // TimelineBinding.
                return
            } else if (itemViewType == TaskType.DELIVERY.ordinal) {
                val taskBinding = DataBindingUtil.bind<TimelineTaskBinding>(myHolder.view) ?: return
                // Both panels are hidden first, and only STARTED and COMPLETED make deliverTo
                // visible again. A pending delivery therefore shows neither panel, whatever the
                // recycled row had.
                val panelActions = taskBinding.pickupPick
                panelActions.visibility = View.GONE
                val layoutActions = taskBinding.deliverTo
                layoutActions.visibility = View.GONE
                taskBinding.bindOrderTask(orderTask)
                // The task name is replaced with the deliver_to label on every delivery row.
                taskBinding.taskName.setText(taskBinding.root.context.getString(R.string.deliver_to))
                // The trailing space separates description and amount. With a 7-character
                // description the builder is 8 long, so a 10-character amount is coloured over 8
                // to 18.
                val description =
                    SpannableStringBuilder(orderTask.description ?: "").append(" ")
                // The amount is collectAtDelivery passed through formatTwoDecimals together with
                // the currency name as a String. When collectAtDelivery is null, the safe call
                // hands null to the format.
                val payedAmount =
                    SpannableStringBuilder(
                        taskBinding.root.context.getString(
                            R.string.collect_currency,
                            orderTask.collectAtDelivery?.formatTwoDecimals(),
                            order.platform?.country?.currency?.localizedName.toString()
                        )
                    )
                // Green here, where pickup amounts use red.
                payedAmount.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(taskBinding.root.context, R.color.colorGreen)),
                    0,
                    payedAmount.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val builder = description.append(payedAmount)
                taskBinding.title1.setText(builder, TextView.BufferType.SPANNABLE)
                // This branch uses TaskClickListener values 6 and 7, and the pickup branch uses 0
                // and 4. The same class serves both rows, keyed only by this number.
                taskBinding.deliveryMapButton.setOnClickListener(
                    TaskClickListener(
                        orderTask,
                        taskBinding,
                        6
                    )
                )
                taskBinding.deliveryCallButton.setOnClickListener(
                    TaskClickListener(
                        orderTask,
                        taskBinding,
                        7
                    )
                )
                // This delivery-side button is separate from the btnProcessOrder used by pickup
                // rows in the same layout.
                val btnStartDelivery = taskBinding.btnProcessOrder2
                // Alpha is reset before the status switch. The PENDING branch may dim the button
                // to 0.3, and a recycled row would otherwise stay faded.
                btnStartDelivery.alpha = 1f
                when (orderTask.taskStatus) {
                    TaskStatus.PENDING -> {
                        // the delivery can only start once the previous task is completed
                        val position = order.tasks?.indexOf(orderTask) ?: -1
                        // The task before this one is checked, so a delivery at index 2 looks at
                        // index 1. At index 0 the index stays 0, so the delivery checks itself; it
                        // is pending, so the button is dimmed. When order.tasks is null, the safe
                        // call on get yields null, which is not COMPLETED, so the button is also
                        // dimmed.
                        val index = if (position > 0) position - 1 else position
                        if (order.tasks?.get(index)
                                ?.taskStatus != TaskStatus.COMPLETED
                        ) {
                            // A blocked delivery is only faded and made non-clickable. Its text
                            // and icon are still set after the if.
                            btnStartDelivery.alpha = 0.3f
                            btnStartDelivery.isClickable = false
                        } else {
                            btnStartDelivery.isEnabled = true
                            // setOnClickListener makes the view clickable again, undoing the false
                            // set when this holder last showed a blocked delivery.
                            btnStartDelivery.setOnClickListener(
                                TaskActionClickListener(
                                    this,
                                    orderTask,
                                    8
                                )
                            )
                        }
                        // Set after the if, so blocked and ready deliveries show the same label
                        // and clock icon.
                        btnStartDelivery.setText(R.string.start_delivery)
                        btnStartDelivery.setIconResource(R.drawable.ic_clock_icon)
                    }

                    // Starting the delivery reveals deliverTo and switches the button to the
                    // complete label, with action listener 9.
                    TaskStatus.STARTED -> {
                        layoutActions.visibility = View.VISIBLE
                        btnStartDelivery.isEnabled = true
                        btnStartDelivery.setText(R.string.complete_delivery)
                        btnStartDelivery.setIconResource(R.drawable.ic_checked_icon_white)
                        btnStartDelivery.setOnClickListener(
                            TaskActionClickListener(
                                this,
                                orderTask,
                                9
                            )
                        )
                    }

                    // A completed delivery keeps deliverTo visible but disables the button, and a
                    // disabled button does not pass clicks to its listener.
                    TaskStatus.COMPLETED -> {
                        layoutActions.visibility = View.VISIBLE
                        btnStartDelivery.isEnabled = false
                        btnStartDelivery.setText(R.string.completed)
                        btnStartDelivery.setIconResource(R.drawable.ic_checked_icon)
                    }

                    else -> Unit
                }
                return
            } else if (itemViewType == TaskType.RETURNING.ordinal) {
                // Same layout, panels and button as the delivery branch. It differs in the label,
                // the listener numbers and the status rules.
                val taskBinding = DataBindingUtil.bind<TimelineTaskBinding>(myHolder.view) ?: return

                val panelActions = taskBinding.pickupPick
                panelActions.visibility = View.GONE
                val layoutActions = taskBinding.deliverTo
                layoutActions.visibility = View.GONE
                taskBinding.bindOrderTask(orderTask)
                if (orderTask.taskType == TaskType.RETURNING) {
                    taskBinding.taskName.setText(taskBinding.root.context.getString(R.string.returning))
                }
                val description =
                    SpannableStringBuilder(orderTask.description ?: "").append(" ")
                val payedAmount =
                    SpannableStringBuilder(
                        taskBinding.root.context.getString(
                            R.string.collect_currency,
                            orderTask.collectAtDelivery?.formatTwoDecimals(),
                            order.platform?.country?.currency?.localizedName.toString()
                        )
                    )
                payedAmount.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(taskBinding.root.context, R.color.colorGreen)),
                    0,
                    payedAmount.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val builder = description.append(payedAmount)
                taskBinding.title1.setText(builder, TextView.BufferType.SPANNABLE)
                // The values 8 and 9 keep these buttons apart from the delivery row's 6 and 7 on
                // the same listener class.
                taskBinding.deliveryMapButton.setOnClickListener(
                    TaskClickListener(
                        orderTask,
                        taskBinding,
                        8
                    )
                )
                taskBinding.deliveryCallButton.setOnClickListener(
                    TaskClickListener(
                        orderTask,
                        taskBinding,
                        9
                    )
                )
                val btnStartDelivery = taskBinding.btnProcessOrder2
                btnStartDelivery.alpha = 1f
                // A pending returning task shows its button disabled until the return starts.
                when (orderTask.taskStatus) {
                    TaskStatus.PENDING -> {
                        btnStartDelivery.isEnabled = false
                        btnStartDelivery.setText(R.string.complete_returning)
                        btnStartDelivery.setIconResource(R.drawable.ic_clock_icon)
                    }

                    TaskStatus.STARTED -> {
                        layoutActions.visibility = View.VISIBLE
                        btnStartDelivery.isEnabled = true
                        btnStartDelivery.setText(R.string.complete_returning)
                        btnStartDelivery.setIconResource(R.drawable.ic_checked_icon_white)
                        // Only STARTED attaches an action listener here, with 0. PENDING and
                        // COMPLETED rely on the button being disabled.
                        btnStartDelivery.setOnClickListener(
                            TaskActionClickListener(
                                this,
                                orderTask,
                                0
                            )
                        )
                    }

                    // All three statuses show the complete_returning text, and only the icon,
                    // enabled state and panel visibility differ.
                    TaskStatus.COMPLETED -> {
                        layoutActions.visibility = View.VISIBLE
                        btnStartDelivery.isEnabled = false
                        btnStartDelivery.setText(R.string.complete_returning)
                        btnStartDelivery.setIconResource(R.drawable.ic_checked_icon)
                    }

                    else -> {}
                }
                return
            }
            // Reached only for view types outside the four go types, whose rows onCreateViewHolder
            // inflated from row_order_start.
            binding = TimelineBinding.bind(myHolder.view)
            // title and taskNumberIndicator are cast to TextView and ImageView so the text, text
            // appearance and image calls below apply to them.
            val title = binding.title as TextView

            // Every such row shows the order_completed text. The task status only changes its
            // style and colours below.
            title.text = binding.root.context.getText(R.string.order_completed)
            val timelineIndicator = binding.timelineIndicator
            // The timeline line is constrained to end at the top of the task-number indicator. The
            // layout params are edited and then assigned back, because assigning them is what
            // makes the view request a new layout.
            val timelineIndicatorParams = timelineIndicator.layoutParams as ConstraintLayout.LayoutParams
            val taskNumberIndicator = binding.taskNumberIndicator as ImageView
            timelineIndicatorParams.bottomToTop = taskNumberIndicator.id
            timelineIndicator.layoutParams = timelineIndicatorParams

            val taskNumberIndicatorParams =
                taskNumberIndicator.layoutParams as ConstraintLayout.LayoutParams
            // getDimensionPixelOffset converts the dimension to whole pixels by truncating it.
            taskNumberIndicatorParams.topMargin =
                binding.root.context.resources.getDimensionPixelOffset(R.dimen.spacing_x_medium)
            taskNumberIndicator.layoutParams = taskNumberIndicatorParams

            // Both branches set the icon, the title style and the colour filter. A recycled row
            // therefore never keeps the done look when its task is still pending, or the reverse.
            if (orderTask.taskStatus == TaskStatus.COMPLETED) {
                taskNumberIndicator.setImageResource(R.drawable.ic_done_24)
                // setTextAppearance(int) exists from API 23. Older devices use the deprecated
                // overload that takes a Context, with the same style.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    title.setTextAppearance(R.style.Headline6)
                } else {
                    title.setTextAppearance(binding.root.context, R.style.Headline6)
                }
                val colorForeground =
                    ContextCompat.getColor(binding.root.context, R.color.progress_color_done)
                val drawableDone = taskNumberIndicator.background
                // SRC_ATOP paints the colour over the drawable's visible pixels and keeps its
                // transparency, so only the colour changes. The same colour goes on the timeline
                // line so that both match.
                drawableDone.colorFilter =
                    PorterDuffColorFilter(colorForeground, PorterDuff.Mode.SRC_ATOP)
                binding.timelineIndicator.background.colorFilter =
                    PorterDuffColorFilter(colorForeground, PorterDuff.Mode.SRC_ATOP)
            } else {
                // Clearing the image removes a done icon that a recycled view may still carry.
                taskNumberIndicator.setImageDrawable(null)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    title.setTextAppearance(R.style.InActiveHeadline6)
                } else {
                    title.setTextAppearance(binding.root.context, R.style.InActiveHeadline6)
                }
                val colorForeground =
                    ContextCompat.getColor(binding.root.context, R.color.progress_color_pending)
                val drawablePending = taskNumberIndicator.background
                drawablePending.colorFilter =
                    PorterDuffColorFilter(colorForeground, PorterDuff.Mode.SRC_ATOP)
                binding.timelineIndicator.background.colorFilter =
                    PorterDuffColorFilter(colorForeground, PorterDuff.Mode.SRC_ATOP)
            }
            // Ends the first set, so gift-order code is never run for these orders.
            return
        }

        // Second branch set, for orders whose isGiftOrder is true or null. Buttons and labels come
        // from other fields of TimelineTaskBinding, and the listener numbers differ from the block
        // above.
        if (itemViewType == TaskType.PICK_UP.ordinal || itemViewType == TaskType.ON_DEMAND_PICK_UP.ordinal) {
            // Gift pickup rows follow the same text and status rules as the first set's pickup
            // branch. They use map and invoice listener values 1 and 2, and the deliverTo1 panel.
            val taskBinding = DataBindingUtil.bind<TimelineTaskBinding>(myHolder.view) ?: return
            taskBinding.bindOrderTask(orderTask)

            val description =
                SpannableStringBuilder(orderTask.description ?: "").append("")
            val payedAmount =
                SpannableStringBuilder(
                    if (orderTask.taskType == TaskType.ON_DEMAND_PICK_UP) taskBinding.root.context.getString(
                        R.string.on_deman_amounnt
                    ) else taskBinding.root.context.getString(
                        R.string.pay_amount,
                        orderTask.payAtPickup,
                        order.platform?.country?.currency?.localizedName
                    )
                )
            payedAmount.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(taskBinding.root.context, R.color.colorRed)),
                0,
                payedAmount.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val builder = description.append(payedAmount)
            taskBinding.title.setText(builder, TextView.BufferType.SPANNABLE)

            taskBinding.pickupMapButton.setOnClickListener(
                TaskClickListener(
                    orderTask,
                    taskBinding,
                    1
                )
            )
            taskBinding.pickupInvoiceButton.setOnClickListener(
                TaskClickListener(
                    orderTask,
                    taskBinding,
                    2
                )
            )

            val btnAccept = taskBinding.btnProcessOrder
            // Same status handling as the first pickup branch, applied to deliverTo1 instead of
            // deliverTo.
            when (orderTask.taskStatus) {
                TaskStatus.PENDING -> {
                    taskBinding.pickupPick.visibility = View.GONE
                    taskBinding.deliverTo1.visibility = View.GONE
                    btnAccept.visibility = View.VISIBLE
                    btnAccept.isEnabled = true
                    btnAccept.setText(R.string.start_pickup)
                    btnAccept.setIconResource(R.drawable.ic_clock_icon)
                    // Action 1 here and 2 in STARTED, where the first set used 6 and 7.
                    btnAccept.setOnClickListener(
                        TaskActionClickListener(
                            this,
                            orderTask,
                            1
                        )
                    )
                }

                TaskStatus.STARTED -> {
                    taskBinding.pickupPick.visibility = View.VISIBLE
                    btnAccept.visibility = View.VISIBLE
                    taskBinding.deliverTo1.visibility = View.GONE
                    btnAccept.isEnabled = true
                    btnAccept.setText(R.string.start_delivery)
                    btnAccept.setIconResource(R.drawable.ic_checked_icon_white)
                    btnAccept.setOnClickListener(
                        TaskActionClickListener(
                            this,
                            orderTask,
                            2
                        )
                    )
                }

                TaskStatus.COMPLETED -> {
                    taskBinding.pickupPick.visibility = View.VISIBLE
                    btnAccept.visibility = View.GONE
                }

                else -> Unit
            }
            return
        } else if (itemViewType == TaskType.DELIVERY.ordinal) {
            // Gift delivery rows use deliverTo1, taskName1, title2 and btnProcessOrder3, and have
            // two call buttons instead of one.
            val taskBinding = DataBindingUtil.bind<TimelineTaskBinding>(myHolder.view) ?: return
            val panelActions = taskBinding.pickupPick
            panelActions.visibility = View.GONE
            val layoutActions = taskBinding.deliverTo1
            layoutActions.visibility = View.GONE
            taskBinding.bindOrderTask(orderTask)
            taskBinding.taskName1.setText(taskBinding.root.context.getString(R.string.deliver_to))
            val description =
                SpannableStringBuilder(orderTask.description ?: "").append(" ")
            val payedAmount =
                SpannableStringBuilder(
                    taskBinding.root.context.getString(
                        R.string.collect_currency,
                        orderTask.collectAtDelivery?.formatTwoDecimals(),
                        order.platform?.country?.currency?.localizedName.toString()
                    )
                )
            payedAmount.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(taskBinding.root.context, R.color.colorGreen)),
                0,
                payedAmount.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val builder = description.append(payedAmount)
            taskBinding.title2.setText(builder, TextView.BufferType.SPANNABLE)
            taskBinding.giftMapButton.setOnClickListener(
                TaskClickListener(
                    orderTask,
                    taskBinding,
                    3
                )
            )
            // The call buttons use TaskButtonClickListener, built from the adapter and the binding
            // but not from the task. The values 0 and 1 tell the first and second call buttons
            // apart.
            taskBinding.giftCallButton.setOnClickListener(
                TaskButtonClickListener(
                    this,
                    taskBinding,
                    0
                )
            )
            taskBinding.giftSecondCallButton.setOnClickListener(
                TaskButtonClickListener(
                    this,
                    taskBinding,
                    1
                )
            )
            // The gift-row button. Its alpha is reset here for the same reason as in the first
            // set.
            val btnStartDelivery = taskBinding.btnProcessOrder3
            btnStartDelivery.alpha = 1f
            when (orderTask.taskStatus) {
                TaskStatus.PENDING -> {
                    // the delivery can only start once the previous task is completed
                    val position = order.tasks?.indexOf(orderTask) ?: -1
                    val index = if (position > 0) position - 1 else position
                    // Same previous-task check as in the first set. A gift delivery at index 1 is
                    // ready only when the task at index 0 is COMPLETED.
                    if (order.tasks?.get(index)?.taskStatus != TaskStatus.COMPLETED) {
                        btnStartDelivery.alpha = 0.3f
                        btnStartDelivery.isClickable = false
                    } else {
                        btnStartDelivery.isEnabled = true
                        // Action 3 when the previous task is done, and 4 once the delivery has
                        // started.
                        btnStartDelivery.setOnClickListener(
                            TaskActionClickListener(
                                this,
                                orderTask,
                                3
                            )
                        )
                    }
                    btnStartDelivery.setText(R.string.start_delivery)
                    btnStartDelivery.setIconResource(R.drawable.ic_clock_icon)
                }

                TaskStatus.STARTED -> {
                    layoutActions.visibility = View.VISIBLE
                    btnStartDelivery.isEnabled = true
                    btnStartDelivery.setText(R.string.complete_delivery)
                    btnStartDelivery.setIconResource(R.drawable.ic_checked_icon_white)
                    btnStartDelivery.setOnClickListener(
                        TaskActionClickListener(
                            this,
                            orderTask,
                            4
                        )
                    )
                }

                TaskStatus.COMPLETED -> {
                    layoutActions.visibility = View.VISIBLE
                    btnStartDelivery.isEnabled = false
                    btnStartDelivery.setText(R.string.completed)
                    btnStartDelivery.setIconResource(R.drawable.ic_checked_icon)
                }

                else -> Unit
            }
            return
        } else if (itemViewType == TaskType.RETURNING.ordinal) {
            // Gift returning rows reuse the gift delivery views, with map listener 5 and call
            // listeners 2 and 3.
            val taskBinding = DataBindingUtil.bind<TimelineTaskBinding>(myHolder.view) ?: return
            val panelActions = taskBinding.pickupPick
            panelActions.visibility = View.GONE
            val layoutActions = taskBinding.deliverTo1
            layoutActions.visibility = View.GONE
            taskBinding.bindOrderTask(orderTask)
            if (orderTask.taskType == TaskType.RETURNING) {
                taskBinding.taskName1.setText(taskBinding.root.context.getString(R.string.returning))
            }
            val description =
                SpannableStringBuilder(orderTask.description ?: "").append(" ")
            val payedAmount =
                SpannableStringBuilder(
                    taskBinding.root.context.getString(
                        R.string.collect_currency,
                        orderTask.collectAtDelivery?.formatTwoDecimals(),
                        order.platform?.country?.currency?.localizedName
                            .toString()
                    )
                )
            payedAmount.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(taskBinding.root.context, R.color.colorGreen)
                ), 0, payedAmount.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val builder =
                description.append(payedAmount)
            taskBinding.title2.setText(
                builder, TextView.BufferType.SPANNABLE
            )
            taskBinding.giftMapButton.setOnClickListener(
                TaskClickListener(
                    orderTask,
                    taskBinding,
                    5
                )
            )
            taskBinding.giftCallButton.setOnClickListener(
                TaskButtonClickListener(
                    this,
                    taskBinding,
                    2
                )
            )
            taskBinding.giftSecondCallButton.setOnClickListener(
                TaskButtonClickListener(
                    this,
                    taskBinding,
                    3
                )
            )
            // Shares btnProcessOrder3 with the gift delivery branch.
            val btnStartDelivery = taskBinding.btnProcessOrder3
            btnStartDelivery.alpha = 1f
            // As in the first set, a pending returning task shows its button disabled.
            when (orderTask.taskStatus) {
                TaskStatus.PENDING -> {
                    btnStartDelivery.isEnabled = false
                    btnStartDelivery.setText(R.string.complete_returning)
                    btnStartDelivery.setIconResource(R.drawable.ic_clock_icon)
                }

                TaskStatus.STARTED -> {
                    layoutActions.visibility = View.VISIBLE
                    btnStartDelivery.isEnabled = true
                    btnStartDelivery.setText(R.string.complete_returning)
                    btnStartDelivery.setIconResource(R.drawable.ic_checked_icon_white)
                    // As in the first set, only STARTED gets an action listener, here with 5.
                    btnStartDelivery.setOnClickListener(
                        TaskActionClickListener(
                            this,
                            orderTask,
                            5
                        )
                    )
                }

                TaskStatus.COMPLETED -> {
                    layoutActions.visibility = View.VISIBLE
                    btnStartDelivery.isEnabled = false
                    btnStartDelivery.setText(R.string.complete_returning)
                    btnStartDelivery.setIconResource(R.drawable.ic_checked_icon)
                }

                else -> {}
            }
            return
        }
        // Gift orders reach the same header binding as the first set for every view type that is
        // not a go type.
        binding = TimelineBinding.bind(myHolder.view)
        val title = binding.title as TextView

        title.text = binding.root.context.getText(R.string.order_completed)
        val timelineIndicator = binding.timelineIndicator
        val timelineIndicatorParams: ConstraintLayout.LayoutParams =
            timelineIndicator.layoutParams as ConstraintLayout.LayoutParams
        val taskNumberIndicator = binding.taskNumberIndicator as ImageView
        // The constraint and margin are applied on every bind, so the row does not depend on what
        // the previous holder left in its layout params.
        timelineIndicatorParams.bottomToTop = taskNumberIndicator.id
        timelineIndicator.layoutParams = timelineIndicatorParams

        val taskNumberIndicatorParams: ConstraintLayout.LayoutParams =
            taskNumberIndicator.layoutParams as ConstraintLayout.LayoutParams
        taskNumberIndicatorParams.topMargin =
            binding.root.context.resources.getDimensionPixelOffset(R.dimen.spacing_x_medium)
        taskNumberIndicator.layoutParams = taskNumberIndicatorParams

        // The done icon is set only for completed tasks and cleared otherwise. Both branches
        // apply a colour filter, so each bind decides the indicator colour.
        if (orderTask.taskStatus == TaskStatus.COMPLETED) {
            taskNumberIndicator.setImageResource(R.drawable.ic_done_24)
            // Same API 23 split as in the first set, choosing the text appearance overload by
            // platform version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                title.setTextAppearance(R.style.Headline6)
            } else {
                title.setTextAppearance(binding.root.context, R.style.Headline6)
            }
            val colorForeground =
                ContextCompat.getColor(binding.root.context, R.color.progress_color_done)
            val drawableDone = taskNumberIndicator.background
            drawableDone.colorFilter = PorterDuffColorFilter(
                colorForeground, PorterDuff.Mode.SRC_ATOP
            )
            binding.timelineIndicator.background.colorFilter =
                PorterDuffColorFilter(colorForeground, PorterDuff.Mode.SRC_ATOP)
        } else {
            taskNumberIndicator.setImageDrawable(null)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                title.setTextAppearance(R.style.InActiveHeadline6)
            } else {
                title.setTextAppearance(binding.root.context, R.style.InActiveHeadline6)
            }
            val colorForeground =
                ContextCompat.getColor(binding.root.context, R.color.progress_color_pending)
            // The status colour is carried by the background drawable, not the image, so clearing
            // the image above still leaves the tinted background.
            val drawablePending = taskNumberIndicator.background
            drawablePending.colorFilter = PorterDuffColorFilter(
                colorForeground, PorterDuff.Mode.SRC_ATOP
            )
            binding.timelineIndicator.background.colorFilter =
                PorterDuffColorFilter(colorForeground, PorterDuff.Mode.SRC_ATOP)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This set of four types must match the branches in onBindViewHolder. Those branches bind
        // row_order_go through TimelineTaskBinding, and TimelineBinding is bound on the
        // row_order_start layout. Adding a type to one side but not the other binds a view against
        // the wrong layout.
        val layoutResId = if (viewType == TaskType.PICK_UP.ordinal
            || viewType == TaskType.ON_DEMAND_PICK_UP.ordinal
            || viewType == TaskType.DELIVERY.ordinal
            || viewType == TaskType.RETURNING.ordinal)
            R.layout.row_order_go else R.layout.row_order_start
        // TaskViewHolder keeps the inflated root, so onBindViewHolder can bind whichever of the
        // two layouts it holds.
        return TaskViewHolder(parent.inflateLayout(layoutResId))
    }

    /**
     * Holds only the root view. Bindings are looked up from it on each bind rather than cached in
     * the holder.
     */
    internal class TaskViewHolder(val view: View) : RecyclerView.ViewHolder(view)
    /**
     * Callback carrying a task together with a TaskStatus, so an implementer receives both values
     * in one call.
     */
    internal interface OnTaskStatusListener {
        fun onTaskStatusChanged(orderTask: OrderTask, taskStatus: TaskStatus)
    }

    /**
     * Null by default, so any code that reads it has to handle the unset case.
     */
    var statusListener: OnTaskStatusListener? = null
}
