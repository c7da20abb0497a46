package zaad.brisk.android.models;

import java.io.Serializable;
import java.util.List;

/**
 * An order's notes in one language (an ISO 639 code such as 'en').
 */
public final class OrderMetaData implements Serializable {

    private String language;
    private List<LanguageMetaData> metaData;

    public final String getLanguage() {
        return this.language;
    }

    public final List<LanguageMetaData> getMetaData() {
        return this.metaData;
    }
}
