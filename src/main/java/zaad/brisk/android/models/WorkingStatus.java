package zaad.brisk.android.models;

/**
 * What the captain is doing. Declaration order matters: BaseActivity compares ordinals with SUSPENDED.
 */
public enum WorkingStatus {
    FREE, BUSY, SUSPENDED
}
