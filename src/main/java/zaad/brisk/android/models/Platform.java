package zaad.brisk.android.models;

import java.io.Serializable;

/**
 * The platform an order comes from. Its country's currency is the order's currency.
 */
public final class Platform implements Serializable {

    private String name;
    private String localizedName;
    private Country country;
    private Image image;

    public final String getName() {
        return this.name;
    }

    public final String getLocalizedName() {
        return this.localizedName;
    }

    public final Country getCountry() {
        return this.country;
    }

    public final Image getImage() {
        return this.image;
    }
}
