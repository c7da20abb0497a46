/*
 * Mutable data holder for a user's email, name, profile picture and mobile record, with one getter
 * and one setter per field and no validation, so each field stays null until its setter is called.
 */
package zaad.brisk.android.models.captian;

import zaad.brisk.android.models.Image;

public final class User {

    private String email;
    private String name;
    private Image profilePicture;
    /**
     * Holds the mobile number inside its own object rather than as a plain string.
     */
    private UserMobile userMobile;

    public final String getEmail() {
        return this.email;
    }

    public final String getName() {
        return this.name;
    }

    public final Image getProfilePicture() {
        return this.profilePicture;
    }

    public final UserMobile getUserMobile() {
        return this.userMobile;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setProfilePicture(Image image) {
        this.profilePicture = image;
    }

    public final void setUserMobile(UserMobile userMobile) {
        this.userMobile = userMobile;
    }
}
