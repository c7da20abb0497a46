package zaad.brisk.android.models;

/**
 * A task's status; the name is the value the server takes.
 */
public enum TaskStatus {
    PENDING, STARTED, COMPLETED
}
