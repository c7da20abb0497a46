/*
 * Holds the captain's working status, readiness and user. readyToWork is a boxed Boolean that may
 * be null, and it is the only field with a setter.
 */
package zaad.brisk.android.models;

import zaad.brisk.android.models.captian.User;

public final class Captain {

    private WorkingStatus workingStatus;
    private Boolean readyToWork;
    private User user;

    public final WorkingStatus getWorkingStatus() {
        return this.workingStatus;
    }

    public final Boolean getReadyToWork() {
        return this.readyToWork;
    }

    public final User getUser() {
        return this.user;
    }

    public final void setReadyToWork(Boolean readyToWork) {
        this.readyToWork = readyToWork;
    }
}
