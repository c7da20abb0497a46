/*
 * Carries an email and a password, set once by the constructor, with no getters.
 */
package zaad.brisk.android.models;

public final class SignInRequestModel {

    private String email;
    private String password;

    public SignInRequestModel(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
