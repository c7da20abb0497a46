/*
 * Binds Order items into row_order views in a RecyclerView. Each bind first resets the text,
 * visibility and drawable level, because a recycled holder still shows the last order's values. It
 * then fills in the number, unread marker, status, payment type and first-ranked task type. A row
 * tap goes through ItemClickListener kind 0 to the adapter's listener. The order status sets one
 * fraction that places the rider marker and fills the progress bar.
 */
package app.order.timeline

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemListAdapter
import app.dialogs.inflateLayout
import delivery.brisk.android.R
import delivery.brisk.android.databinding.RowOrderBinding
import sorting.RankComparator
import zaad.brisk.android.models.Order
import zaad.brisk.android.models.OrderStatus

class OrderListAdapter() : ItemListAdapter<Order>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return OrderViewHolder(parent.inflateLayout(R.layout.row_order))
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    holder as OrderViewHolder
    val item = items[position] as Order
    val binding = RowOrderBinding.bind(holder.itemView)
    with(binding.root) {
      binding.tvBackendNo.also {
        it.text = "#${item.backendNo}"
      }
      // The unread marker reads a boolean from "UserInfo" preferences under the order id as an Int
      // string, e.g. id 42 reads key "42". A null id or a missing key hides it.
      binding.newMessageIndicator.visibility =
        if (item.id?.let { context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getBoolean(it.toInt().toString(), false) } == true) View.VISIBLE
        else View.GONE
      binding.tvStatus.text = null
      binding.tvPaymentType.text = null
      binding.tvTaskType.text = null
      // The localized enum label is used when the status is known. Otherwise the raw status text
      // is shown.
      item.status?.let { status ->
        binding.tvStatus.text = item.orderStatusEnum?.let { context.getString(it.stringRes) } ?: status
      }
      item.paymentType?.apply {
        binding.tvPaymentType.setText(type)
      }
      // Only the first task after sorting with RankComparator supplies the task type. With null or
      // empty tasks the field stays blank.
      item.tasks?.sortedWith(RankComparator())?.firstOrNull()?.apply {
        taskType?.apply {
          binding.tvTaskType.setText(stringRes)
        }
      }
      setOnClickListener(ItemClickListener(position, 0, this@OrderListAdapter, item))

      // The rider is set visible and the level reset on every bind, because the else branch below
      // hides it and recycled rows would keep that state.
      binding.rider.visibility = View.VISIBLE
      binding.imageView8.drawable.level = 0
      // One fraction drives both the rider's horizontal bias and the progress bar, e.g.
      // NEAR_DELIVERY gives bias 0.65 and progress 65. Drawable level 1 marks pickup stages, 2
      // delivery stages.
      // A status the app doesn't know (null) takes the else branch too.
      item.orderStatusEnum.let { orderStatus ->
        val fraction = when(orderStatus) {
          OrderStatus.ASSIGNED,
          OrderStatus.CANCELED,
          -> 0f
          OrderStatus.COLLECTING_ORDER -> {
            binding.imageView8.drawable.level = 1
            0.15f
          }
          OrderStatus.NEAR_PICK_UP -> {
            binding.imageView8.drawable.level = 1
            0.25f
          }
          OrderStatus.AT_PICKUP -> {
            binding.imageView8.drawable.level = 1
            0.35f
          }
          OrderStatus.ON_THE_WAY,
          OrderStatus.RETURNING,
          -> {
            binding.imageView8.drawable.level = 2
            0.5f
          }
          OrderStatus.NEAR_DELIVERY -> {
            binding.imageView8.drawable.level = 2
            0.65f
          }
          OrderStatus.AT_DELIVERY -> {
            binding.imageView8.drawable.level = 2
            0.75f
          }
          OrderStatus.DELIVERED,
          OrderStatus.RETURNED,
          -> 1f
          else -> {
            binding.rider.visibility = View.GONE
            0f
          }
        }
        val layoutParams = binding.rider.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.horizontalBias = fraction
        binding.rider.layoutParams = layoutParams

        // The bar runs from 0 to 100, e.g. DELIVERED gives 1f, so the progress is 100.
        binding.progress.progress = (fraction * 100).toInt()
      }
    }
  }

  class OrderViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
