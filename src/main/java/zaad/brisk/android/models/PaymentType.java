/*
 * Lists the two ways of paying. The int each constant carries, returned by getType, is a string
 * resource id for its label.
 */
package zaad.brisk.android.models;

import delivery.brisk.android.R;

/**
 * How the customer pays, with its label.
 */
public enum PaymentType {
    CASH_ON_DELIVERY(R.string.payment_type_cash_on_delivery),
    PREPAID(R.string.payment_type_prepaid);

    private final int type;

    PaymentType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }
}
