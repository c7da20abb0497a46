package zaad.brisk.android.models;

/**
 * The steps of the start-up checks.
 */
public enum AppState {
    REGISTERING_DEVICE, DEVICE_REGISTERED, DEVICE_INFO_UPDATED, CAPTAIN_NOT_LOGGED_IN, CAPTAIN_LOGGED_OUT, CAPTAIN_LOGGED_IN, NO_LOCATION_PERMISSION, ERROR
}
