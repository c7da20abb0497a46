package zaad.brisk.android.models;

import java.io.Serializable;

/**
 * An image reference, shown through its url.
 */
public final class Image implements Serializable {

    private String url;

    public final String getUrl() {
        return this.url;
    }
}
