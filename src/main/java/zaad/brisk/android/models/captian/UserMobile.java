/*
 * Mutable holder for a single mobile number string, null until the setter is called.
 */
package zaad.brisk.android.models.captian;

public final class UserMobile {

    private String mobileNumber;

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
