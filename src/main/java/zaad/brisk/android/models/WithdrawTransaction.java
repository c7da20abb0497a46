/*
 * Holds one withdraw request with its amount, currency, status and the list of its WithdrawHistory
 * entries. The status comes in two forms: the WithdrawStatus constant, and display text with a
 * colour string. Every field is read through a getter with no setter. canCancel is a boxed
 * Boolean, so a null has to be handled before it is used as a condition, and getHistory returns
 * the list itself.
 */
package zaad.brisk.android.models;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A withdraw request, with the history of its status changes.
 */
public final class WithdrawTransaction implements Serializable {

    private Integer id;
    private Float amount;
    private Currency currency;
    private WithdrawStatus status;
    private String statusDisplayName;
    private String statusColor;
    private String transactionTypeDisplayName;
    private Boolean canCancel;
    private Date createdAt;
    private List<WithdrawHistory> history;

    public final Integer getId() {
        return this.id;
    }

    public final Float getAmount() {
        return this.amount;
    }

    public final Currency getCurrency() {
        return this.currency;
    }

    public final WithdrawStatus getStatus() {
        return this.status;
    }

    public final String getStatusDisplayName() {
        return this.statusDisplayName;
    }

    public final String getStatusColor() {
        return this.statusColor;
    }

    public final String getTransactionTypeDisplayName() {
        return this.transactionTypeDisplayName;
    }

    public final Boolean getCanCancel() {
        return this.canCancel;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }

    public final List<WithdrawHistory> getHistory() {
        return this.history;
    }
}
