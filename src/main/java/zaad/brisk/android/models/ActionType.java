/*
 * Groups a ticket type's title and description with the Action entries the captain can take for
 * it.
 */
package zaad.brisk.android.models;

import java.util.List;

public final class ActionType {

    private String title;
    private String description;
    private List<Action> actions;

    public final String getTitle() {
        return this.title;
    }

    public final String getDescription() {
        return this.description;
    }

    public final List<Action> getActions() {
        return this.actions;
    }
}
