/*
 * Holds an update instruction: which UpdateActions value applies and the store link to open.
 */
package zaad.brisk.android.models;

public final class AppUpdate {

    private UpdateActions updateAction;
    private String storeUrl;

    public final UpdateActions getUpdateAction() {
        return this.updateAction;
    }

    public final String getStoreUrl() {
        return this.storeUrl;
    }
}
