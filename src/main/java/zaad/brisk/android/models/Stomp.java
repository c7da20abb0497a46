package zaad.brisk.android.models;

/**
 * Where the location updates are published over STOMP.
 */
public final class Stomp {

    private String connectionUrl;
    private String locationsTopic;

    public final String getConnectionUrl() {
        return this.connectionUrl;
    }

    public final String getLocationsTopic() {
        return this.locationsTopic;
    }
}
