// Stand-in for the Zendesk SDK's Zendesk (SDK not served; the account lives on Zendesk's server):
// keeps the identity and offers the push registration provider once initialised with an account.
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    private volatile Identity identity;
    private volatile ProviderStore providerStore;

    /** A blank url or application id leaves the SDK uninitialised (provider() stays null). */
    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
        if (zendeskUrl == null || zendeskUrl.trim().isEmpty() || applicationId == null || applicationId.trim().isEmpty()) {
            return;
        }
        if (providerStore == null) {
            providerStore = new ProviderStore();
        }
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    Identity identity() {
        return identity;
    }

    public ProviderStore provider() {
        return providerStore;
    }
}
