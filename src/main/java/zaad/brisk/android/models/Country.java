package zaad.brisk.android.models;

/**
 * A country. The server sends these, and the bundled nationalities list (res/raw/nationalities)
 * holds the same fields.
 */
public final class Country extends Language {

    private String name;
    private String demonym;
    private String mobileCountryCode;
    private String[] altSpellings;
    private Currency currency;

    public final String getName() {
        return this.name;
    }

    public final String getDemonym() {
        return this.demonym;
    }

    public final String getMobileCountryCode() {
        return this.mobileCountryCode;
    }

    public final String[] getAltSpellings() {
        return this.altSpellings;
    }

    public final Currency getCurrency() {
        return this.currency;
    }

    /**
     * The demonym, or the country name when the demonym is missing or empty.
     */
    public final String getValidDemonym() {
        return (this.demonym == null || this.demonym.isEmpty()) ? this.name : this.demonym;
    }
}
