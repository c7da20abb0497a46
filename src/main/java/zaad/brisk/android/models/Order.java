/*
 * Holds one order with its tasks, payment type, platform and notes in several languages, mostly
 * through plain getters. Two methods derive values: getOrderStatusEnum turns the status text into
 * an OrderStatus, and getCurrentLanguageMetaData picks the notes for the device's language.
 * setTasks is the only setter, so the task list is the one field that other code can replace on a
 * built order.
 */
package zaad.brisk.android.models;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * An order given to the captain, with its tasks in timeline order (by rank).
 */
public final class Order implements Serializable {

    private Integer id;
    private String backendNo;
    private String backendId;
    private String status;
    private PaymentType paymentType;
    private Platform platform;
    private List<OrderTask> tasks;
    private String chatUrl;
    private String notes;
    private Boolean giftOrder;
    private boolean returnable;
    private Float earnings;
    private Date createdAt;
    private String orderToName;
    private List<OrderMetaData> metaData;
    private String allocationWindowId;

    public final Integer getId() {
        return this.id;
    }

    public final String getBackendNo() {
        return this.backendNo;
    }

    public final String getBackendId() {
        return this.backendId;
    }

    public final String getStatus() {
        return this.status;
    }

    public final PaymentType getPaymentType() {
        return this.paymentType;
    }

    public final Platform getPlatform() {
        return this.platform;
    }

    public final List<OrderTask> getTasks() {
        return this.tasks;
    }

    public final String getChatUrl() {
        return this.chatUrl;
    }

    public final String getNotes() {
        return this.notes;
    }

    public final Boolean isGiftOrder() {
        return this.giftOrder;
    }

    public final boolean isReturnable() {
        return this.returnable;
    }

    public final Float getEarnings() {
        return this.earnings;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }

    public final String getOrderToName() {
        return this.orderToName;
    }

    public final List<OrderMetaData> getMetaData() {
        return this.metaData;
    }

    public final String getAllocationWindowId() {
        return this.allocationWindowId;
    }

    public final void setTasks(List<OrderTask> tasks) {
        this.tasks = tasks;
    }

    /**
     * The status as an OrderStatus, or null when the server sends a status the app doesn't know.
     */
    public final OrderStatus getOrderStatusEnum() {
        // The match on name() is exact and case-sensitive: 'ON_THE_WAY' gives ON_THE_WAY, while
        // 'on_the_way' or a null status gives null.
        for (OrderStatus orderStatus : OrderStatus.values()) {
            if (orderStatus.name().equals(this.status)) {
                return orderStatus;
            }
        }
        return null;
    }

    public final boolean shouldShowOrderTo() {
        // A null name and an empty string both count as no name.
        return this.orderToName != null && !this.orderToName.isEmpty();
    }

    /**
     * The notes in the device's language, else the first language sent.
     */
    public final List<LanguageMetaData> getCurrentLanguageMetaData() {
        // Null or empty notes give null, which also keeps the get(0) below from failing.
        if (this.metaData == null || this.metaData.isEmpty()) {
            return null;
        }
        // Only the language code is compared, e.g. 'en' on an en_US device, so every region of a
        // language matches the same entry.
        String language = Locale.getDefault().getLanguage();
        for (OrderMetaData orderMetaData : this.metaData) {
            if (language.equals(orderMetaData.getLanguage())) {
                return orderMetaData.getMetaData();
            }
        }
        // When no entry matches, the first one wins. For example, a 'fr' device with entries [en,
        // ar] gets the en notes, and that list may itself be null.
        return this.metaData.get(0).getMetaData();
    }
}
