/*
 * Lists the task types, each with a string resource id for its label. Because the ordinal doubles
 * as the view type, reordering or inserting constants changes which view each existing type gets.
 */
package zaad.brisk.android.models;

import delivery.brisk.android.R;

/**
 * A task's type. The ordinal is the timeline's view type.
 */
public enum TaskType {
    START(R.string.task_type_start),
    PICK_UP(R.string.task_type_pick_up),
    ON_DEMAND_PICK_UP(R.string.task_type_on_demand_pick_up),
    DELIVERY(R.string.task_type_delivery),
    RETURNING(R.string.task_type_returning),
    DELIVERED(R.string.task_type_delivered);

    private final int stringRes;

    TaskType(int stringRes) {
        this.stringRes = stringRes;
    }

    public final int getStringRes() {
        return this.stringRes;
    }
}
