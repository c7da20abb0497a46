/*
 * Holds one receipt URL string, which setUrl can replace on an existing task's receipt.
 */
package zaad.brisk.android.models;

import java.io.Serializable;

public final class Receipt implements Serializable {

    private String url;

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
