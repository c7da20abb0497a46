/*
 * Holds three read-only strings: a referral code, a message and a message for sharing. Nothing
 * here sets them.
 */
package zaad.brisk.android.models;

public final class ReferralResponse {

    private String code;
    private String message;
    private String shareMessage;

    public final String getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getShareMessage() {
        return this.shareMessage;
    }
}
