/*
 * Holds one entry of a withdraw request's status history: the status both as a WithdrawStatus and
 * as display text and colour, a refusal reason, and when the entry was made. Every field is
 * read-only here, and the colour is kept as a plain string.
 */
package zaad.brisk.android.models;

import java.io.Serializable;
import java.util.Date;

public final class WithdrawHistory implements Serializable {

    private Integer id;
    private WithdrawStatus status;
    private String statusDisplayName;
    private String statusColor;
    private String refusalReason;
    private Date createdAt;

    public final Integer getId() {
        return this.id;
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

    public final String getRefusalReason() {
        return this.refusalReason;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }
}
