/*
 * Holds the jwtToken and refreshToken strings that UserInfo carries; it has only getters, and
 * nothing here sets them.
 */
package zaad.brisk.android.models;

public final class Jwt {

    private String jwtToken;
    private String refreshToken;

    public final String getJwtToken() {
        return this.jwtToken;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }
}
