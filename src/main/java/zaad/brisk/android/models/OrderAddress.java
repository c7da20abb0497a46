/*
 * Holds a task's address: a description, a phone number and coordinates. The coordinates are boxed
 * Floats, so latitude and longitude may each be null and need a check before unboxing.
 */
package zaad.brisk.android.models;

import java.io.Serializable;

public final class OrderAddress implements Serializable {

    private String description;
    private Float latitude;
    private Float longitude;
    private String phoneNumber;

    public final String getDescription() {
        return this.description;
    }

    public final Float getLatitude() {
        return this.latitude;
    }

    public final Float getLongitude() {
        return this.longitude;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }
}
