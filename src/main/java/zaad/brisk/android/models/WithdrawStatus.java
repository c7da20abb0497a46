package zaad.brisk.android.models;

/**
 * A withdraw request's status. The ordinal is the level of the status icon.
 */
public enum WithdrawStatus {
    PENDING, APPROVED, REJECTED, CANCELLED
}
