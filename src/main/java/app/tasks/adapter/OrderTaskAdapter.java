/*
 * Shows an order's tasks in a RecyclerView, deriving each row's view type from its task type.
 * onCreateViewHolder uses that type to pick one of two layouts, and onBindViewHolder fills the
 * shared OrderTaskBinding from the task's type and status. Rows whose task type is not DELIVERY
 * also read the icon URL from the adapter's order field, so that field must be set before those
 * rows are bound.
 */
package app.tasks.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import delivery.brisk.android.R;

import app.base.ItemListAdapter;

import app.binding.OrderTaskBinding;

import app.dialogs.AppExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import zaad.brisk.android.models.Image;
import zaad.brisk.android.models.Order;
import zaad.brisk.android.models.OrderTask;
import zaad.brisk.android.models.Platform;
import zaad.brisk.android.models.TaskStatus;
import zaad.brisk.android.models.TaskType;

final public class OrderTaskAdapter extends ItemListAdapter<OrderTask> {
    /**
     * Must be assigned before any row whose task type is not DELIVERY is bound; if it is still
     * null there, binding throws an uninitialized-property exception.
     */
    public Order order;

    @Override
    public int getItemViewType(int position) {
        TaskType taskType = items.get(position).getTaskType();
        // A task with no type falls back by position: a null type at position 0 gets START's
        // ordinal, and at position 3 it gets DELIVERED's ordinal, so both use the row_order_start
        // layout.
        return taskType != null ? taskType.ordinal() : position == 0 ? TaskType.START.ordinal() : TaskType.DELIVERED.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TaskViewHolder holder = (TaskViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object obj = items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "items[position]");
        OrderTask task = (OrderTask) obj;
        OrderTaskBinding binding = holder.binding;
        // A null binding skips all binding for the row.
        if (binding != null) {
            if (getItemViewType(position) == TaskType.PICK_UP.ordinal() || getItemViewType(position) == TaskType.ON_DEMAND_PICK_UP.ordinal()) {
                binding.setTask(task);
                binding.titleText.setText(R.string.pickup_from);
                TaskStatus taskStatus = task.getTaskStatus();
                // Only PENDING hides the header and only STARTED or COMPLETED shows it; any other
                // status leaves whatever visibility the recycled holder already had.
                if (taskStatus == TaskStatus.PENDING) {
                    binding.headerLayout.setVisibility(View.GONE);
                } else if (taskStatus == TaskStatus.STARTED || taskStatus == TaskStatus.COMPLETED) {
                    binding.headerLayout.setVisibility(View.VISIBLE);
                }
            } else if (getItemViewType(position) == TaskType.DELIVERY.ordinal() || getItemViewType(position) == TaskType.RETURNING.ordinal()) {
                binding.setTask(task);
                binding.subtitleText.setText(R.string.deliver_to);
                TaskStatus taskStatus = task.getTaskStatus();
                // Hidden first so that a recycled holder that showed details earlier does not keep
                // them for a pending task.
                binding.detailsLayout.setVisibility(View.GONE);
                if (taskStatus == TaskStatus.STARTED || taskStatus == TaskStatus.COMPLETED) {
                    binding.detailsLayout.setVisibility(View.VISIBLE);
                }
            }
            // Every non-DELIVERY task, including START and DELIVERED rows, gets the platform
            // image; the URL stays null if the platform or its image is missing.
            if (task.getTaskType() != TaskType.DELIVERY) {
                ImageView iconImage = binding.iconImage;
                Intrinsics.checkNotNullExpressionValue(iconImage, "iconImage");
                Order order2 = this.order;
                String url = null;
                if (order2 != null) {
                    Platform platform = order2.getPlatform();
                    if (platform != null) {
                        Image image = platform.getImage();
                        if (image != null) {
                            url = image.getUrl();
                        }
                    }
                    // Returning here skips the location icon, which therefore applies only to
                    // DELIVERY tasks.
                    AppExtensionsKt.loadImage(iconImage, url);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("order");
                throw null;
            }
            binding.iconImage.setImageResource(R.drawable.ic_location_icon);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int layoutRes;
        // The four pick-up and delivery types share one layout; every other type, including the
        // null-type fallbacks, uses the order-start layout.
        if ((viewType == TaskType.PICK_UP.ordinal() || viewType == TaskType.ON_DEMAND_PICK_UP.ordinal()) || viewType == TaskType.DELIVERY.ordinal() || viewType == TaskType.RETURNING.ordinal()) {
            layoutRes = R.layout.row_pick_up_place;
        } else {
            layoutRes = R.layout.row_order_start;
        }
        return new TaskViewHolder(AppExtensionsKt.inflateLayout(parent, layoutRes));
    }

    public static final class TaskViewHolder extends RecyclerView.ViewHolder {
        public final OrderTaskBinding binding;

        public TaskViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }
    }
}
