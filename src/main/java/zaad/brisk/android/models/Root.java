/*
 * Holds a named group of ticket types with its icon. getTypes returns the list itself, so changing
 * that list changes the group.
 */
package zaad.brisk.android.models;

import java.util.List;

/**
 * A group of ticket types.
 */
public final class Root {

    private String name;
    private Image icon;
    private List<ActionType> types;

    public final String getName() {
        return this.name;
    }

    public final Image getIcon() {
        return this.icon;
    }

    public final List<ActionType> getTypes() {
        return this.types;
    }
}
