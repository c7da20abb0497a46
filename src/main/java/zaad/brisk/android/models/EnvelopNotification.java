/*
 * Exposes getters only and is Serializable, so a whole message can travel in an Intent or Bundle.
 * Its Image field is Serializable too, which that requires.
 */
package zaad.brisk.android.models;

import java.io.Serializable;
import java.util.Date;

/**
 * A message in the captain's inbox, with an optional attached image.
 */
public final class EnvelopNotification implements Serializable {

    private Integer id;
    private String title;
    private String message;
    /**
     * The attached image, held by its url.
     */
    private Image file;
    private Date createdAt;

    public final Integer getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Image getFile() {
        return this.file;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }
}
