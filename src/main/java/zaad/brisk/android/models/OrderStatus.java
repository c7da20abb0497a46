/*
 * Lists the order statuses, each tied to a string resource id for its label.
 * Order.getOrderStatusEnum finds a constant by comparing its name() with the status text, so
 * renaming a constant breaks that match and the order's status then reads as null.
 */
package zaad.brisk.android.models;

import delivery.brisk.android.R;

/**
 * An order's status, as the server names it, with its label.
 */
public enum OrderStatus {
    ASSIGNED(R.string.order_status_assigned),
    CANCELED(R.string.order_status_canceled),
    COLLECTING_ORDER(R.string.order_status_collecting_order),
    NEAR_PICK_UP(R.string.order_status_near_pick_up),
    AT_PICKUP(R.string.order_status_at_pickup),
    ON_THE_WAY(R.string.order_status_on_the_way),
    RETURNING(R.string.order_status_returning),
    NEAR_DELIVERY(R.string.order_status_near_delivery),
    AT_DELIVERY(R.string.order_status_at_delivery),
    DELIVERED(R.string.order_status_delivered),
    RETURNED(R.string.order_status_returned);

    private final int stringRes;

    OrderStatus(int stringRes) {
        this.stringRes = stringRes;
    }

    public final int getStringRes() {
        return this.stringRes;
    }
}
