/*
 * Exposes getters only. envelopsCount is a primitive int and reads 0 when never set, while
 * referralProgramEnabled is boxed and may be null.
 */
package zaad.brisk.android.models;

/**
 * The captain's notification inbox summary and the app's links.
 */
public final class Envelop {

    private String privacyPolicyUrl;
    private Boolean referralProgramEnabled;
    private int envelopsCount;

    public final String getPrivacyPolicyUrl() {
        return this.privacyPolicyUrl;
    }

    public final Boolean getReferralProgramEnabled() {
        return this.referralProgramEnabled;
    }

    public final int getEnvelopsCount() {
        return this.envelopsCount;
    }
}
