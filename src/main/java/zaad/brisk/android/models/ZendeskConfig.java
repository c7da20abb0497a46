package zaad.brisk.android.models;

/**
 * The Zendesk account the support screens use, and the captain's identity token for it.
 */
public final class ZendeskConfig {

    private String url;
    private String appId;
    private String clientId;
    private String jwtToken;

    public final String getUrl() {
        return this.url;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final String getJwtToken() {
        return this.jwtToken;
    }
}
