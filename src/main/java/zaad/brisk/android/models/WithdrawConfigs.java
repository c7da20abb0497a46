/*
 * Holds the withdraw limits: a minimum and maximum amount and a balance to keep. All three are
 * boxed Floats and may be null.
 */
package zaad.brisk.android.models;

public final class WithdrawConfigs {

    private Float minAmount;
    private Float maxAmount;
    private Float minBalanceToKeep;

    public final Float getMinAmount() {
        return this.minAmount;
    }

    public final Float getMaxAmount() {
        return this.maxAmount;
    }

    public final Float getMinBalanceToKeep() {
        return this.minBalanceToKeep;
    }
}
