/*
 * Carries an amount, a wallet id and a transaction type, set once by the constructor. Amount and
 * wallet id are primitives, so only transactionType can be null.
 */
package zaad.brisk.android.models;

public final class WithdrawRequest {

    private float amount;
    private int walletId;
    private String transactionType;

    public WithdrawRequest(float amount, int walletId, String transactionType) {
        this.amount = amount;
        this.walletId = walletId;
        this.transactionType = transactionType;
    }
}
