package zaad.brisk.android.models;

/**
 * What the server asks of this app version: nothing, an update the captain may skip, or an update
 * before going on.
 */
public enum UpdateActions {
    NO_UPDATE, OPTIONAL_UPDATE, FORCE_UPDATE
}
