package zaad.brisk.android.models;

import java.io.Serializable;

/**
 * One labelled note of an order, in one language.
 */
public final class LanguageMetaData implements Serializable {

    private String label;
    private String data;

    public final String getLabel() {
        return this.label;
    }

    public final String getData() {
        return this.data;
    }
}
