/*
 * Holds a single support phone number, which UserInfo carries as tempSupport.
 */
package zaad.brisk.android.models;

public final class Support {

    private String phoneNumber;

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }
}
