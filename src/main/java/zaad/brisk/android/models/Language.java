package zaad.brisk.android.models;

import java.io.Serializable;

/**
 * An entry the server names in the user's language (sent as Accept-Language). Cities, banks,
 * currencies and countries are entries of this kind.
 */
public class Language implements Serializable {

    private Integer id;
    private String localizedName;

    public final Integer getId() {
        return this.id;
    }

    public final String getLocalizedName() {
        return this.localizedName;
    }
}
