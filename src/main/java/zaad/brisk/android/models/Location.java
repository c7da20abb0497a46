/*
 * Carries one fix (coordinates, accuracy, speed and a time value), set once by the constructor.
 * There are no getters or setters, so the values never change after the object is built.
 */
package zaad.brisk.android.models;

/**
 * A location fix as published to the server.
 */
public final class Location {

    private double latitude;
    private double longitude;
    private float accuracy;
    private float speed;
    private long time;

    public Location(double latitude, double longitude, float accuracy, float speed, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.speed = speed;
        this.time = time;
    }
}
