/*
 * Two-state readiness flag for a captain: ready or not ready.
 */
package zaad.brisk.android.models.captian;

public enum CaptainStatus {
    READY, NOT_READY
}
