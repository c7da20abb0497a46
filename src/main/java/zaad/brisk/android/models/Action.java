package zaad.brisk.android.models;

import java.io.Serializable;

/**
 * What the captain can do about a ticket type: type is NOTIFY, CALL or COMMENT.
 */
public final class Action implements Serializable {

    private Integer id;
    private String type;
    private boolean enabled;

    public final Integer getId() {
        return this.id;
    }

    public final String getType() {
        return this.type;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }
}
