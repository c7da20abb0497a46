/*
 * Wraps the Stomp settings that UserInfo carries; getStomp may return null.
 */
package zaad.brisk.android.models;

public final class SocketClients {

    private Stomp stomp;

    public final Stomp getStomp() {
        return this.stomp;
    }
}
