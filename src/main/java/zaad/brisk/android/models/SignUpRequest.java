package zaad.brisk.android.models;

/**
 * An earlier sign-up request of the captain and why it was refused.
 */
public final class SignUpRequest {

    private String nationality;
    private String reason;

    public final String getNationality() {
        return this.nationality;
    }

    public final String getReason() {
        return this.reason;
    }
}
