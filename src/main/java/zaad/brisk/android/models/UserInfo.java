/*
 * Gathers the captain's profile, tokens, envelope, support contact, update instruction, socket
 * settings and Zendesk configuration. Captain, jwt, envelop and tempSupport have setters, so those
 * four can be swapped on a kept instance. appUpdate, socketClients and zendesk have no setter
 * here. Any field may be null, so each getter's result needs a check.
 */
package zaad.brisk.android.models;

/**
 * What the server tells about the signed-in captain (or, before sign-in, about the app). Kept as JSON
 * in the UserInfo preferences.
 */
public final class UserInfo {

    private Captain captain;
    private Jwt jwt;
    private Envelop envelop;
    private Support tempSupport;
    private AppUpdate appUpdate;
    private SocketClients socketClients;
    private ZendeskConfig zendesk;

    public final Captain getCaptain() {
        return this.captain;
    }

    public final Jwt getJwt() {
        return this.jwt;
    }

    public final Envelop getEnvelop() {
        return this.envelop;
    }

    public final Support getTempSupport() {
        return this.tempSupport;
    }

    public final AppUpdate getAppUpdate() {
        return this.appUpdate;
    }

    public final SocketClients getSocketClients() {
        return this.socketClients;
    }

    public final ZendeskConfig getZendesk() {
        return this.zendesk;
    }

    public final void setCaptain(Captain captain) {
        this.captain = captain;
    }

    public final void setJwt(Jwt jwt) {
        this.jwt = jwt;
    }

    public final void setEnvelop(Envelop envelop) {
        this.envelop = envelop;
    }

    public final void setTempSupport(Support tempSupport) {
        this.tempSupport = tempSupport;
    }
}
