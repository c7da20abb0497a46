/*
 * Carries a user id, a token and a password, set once by the constructor. There are no getters, so
 * the values are fixed.
 */
package zaad.brisk.android.models;

public final class ResetPasswordRequest {

    private String userId;
    private String token;
    private String password;

    public ResetPasswordRequest(String userId, String token, String password) {
        this.userId = userId;
        this.token = token;
        this.password = password;
    }
}
