/*
 * Holds a wallet's id, balance and currency. Id and balance are boxed, so either may be null and
 * needs a check before unboxing.
 */
package zaad.brisk.android.models;

public final class Wallet {

    private Integer id;
    private Float balance;
    private Currency currency;

    public final Integer getId() {
        return this.id;
    }

    public final Float getBalance() {
        return this.balance;
    }

    public final Currency getCurrency() {
        return this.currency;
    }
}
