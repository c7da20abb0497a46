/*
 * Holds one transaction entry: an amount, a creation date, a note and a type title. The amount is
 * a boxed Float and may be null, so unboxing it needs a check.
 */
package zaad.brisk.android.models;

import java.util.Date;

public final class Transaction {

    private Float amount;
    private Date createdAt;
    private String note;
    private String transactionTypeTitle;

    public final Float getAmount() {
        return this.amount;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }

    public final String getNote() {
        return this.note;
    }

    public final String getTransactionTypeTitle() {
        return this.transactionTypeTitle;
    }
}
