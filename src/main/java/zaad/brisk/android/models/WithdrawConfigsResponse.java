package zaad.brisk.android.models;

import java.util.Map;

/**
 * Whether the captain may withdraw, the limits, and the transaction types offered (key to label).
 */
public final class WithdrawConfigsResponse {

    private Boolean canWithdraw;
    private WithdrawConfigs configs;
    private Map<String, String> allowedTransactionTypes;

    public final Boolean getCanWithdraw() {
        return this.canWithdraw;
    }

    public final WithdrawConfigs getConfigs() {
        return this.configs;
    }

    public final Map<String, String> getAllowedTransactionTypes() {
        return this.allowedTransactionTypes;
    }
}
