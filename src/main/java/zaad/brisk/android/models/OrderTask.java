/*
 * Holds one task of an order: its type, status, address, amounts to pay or collect, and receipt.
 * Status and receipt have setters, so they can change after the task is built; everything else is
 * read-only. Each shouldShow method ANDs the caller's flag with a condition on this task, so the
 * flag can hide an icon or button but never force it on.
 */
package zaad.brisk.android.models;

import java.io.Serializable;

/**
 * One step of an order: a pick-up, a delivery or a return.
 */
public final class OrderTask implements Serializable {

    private Integer id;
    private Integer rank;
    private TaskType taskType;
    private TaskStatus taskStatus;
    private String description;
    private OrderAddress address;
    private Float payAtPickup;
    private Float collectAtDelivery;
    private Boolean deliveryConfirmationCodeRequired;
    private Integer deliveryConfirmationCodeLength;
    private Receipt receipt;

    public final Integer getId() {
        return this.id;
    }

    public final Integer getRank() {
        return this.rank;
    }

    public final TaskType getTaskType() {
        return this.taskType;
    }

    public final TaskStatus getTaskStatus() {
        return this.taskStatus;
    }

    public final String getDescription() {
        return this.description;
    }

    public final OrderAddress getAddress() {
        return this.address;
    }

    public final Float getPayAtPickup() {
        return this.payAtPickup;
    }

    public final Float getCollectAtDelivery() {
        return this.collectAtDelivery;
    }

    public final Boolean getDeliveryConfirmationCodeRequired() {
        return this.deliveryConfirmationCodeRequired;
    }

    public final Integer getDeliveryConfirmationCodeLength() {
        return this.deliveryConfirmationCodeLength;
    }

    public final Receipt getReceipt() {
        return this.receipt;
    }

    public final void setTaskStatus(TaskStatus taskStatus) {
        this.taskStatus = taskStatus;
    }

    public final void setReceipt(Receipt receipt) {
        this.receipt = receipt;
    }

    /**
     * The key under which the invoice photo taken for this task is kept, or null without an id.
     */
    public final String generateImageId() {
        // For example, id 42 gives "invoice_42".
        return this.id != null ? "invoice_" + this.id : null;
    }

    public final boolean shouldShowLocationIcon(boolean show) {
        return show && this.address != null;
    }

    public final boolean shouldShowCallIcon(boolean show) {
        // A null status is not COMPLETED, so a task without a status still shows the call icon
        // when the flag is set.
        return show && this.taskStatus != TaskStatus.COMPLETED;
    }

    public final boolean shouldShowShoppingListButton(boolean show) {
        // Only PICK_UP qualifies; ON_DEMAND_PICK_UP returns false here.
        return show && this.taskType == TaskType.PICK_UP && this.taskStatus != TaskStatus.COMPLETED;
    }
}
