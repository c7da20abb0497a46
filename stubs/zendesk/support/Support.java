// Stand-in for the Zendesk SDK's Support (SDK not served): offers the request and upload providers once
// the Zendesk core is initialised.
package zendesk.support;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private volatile ProviderStore providerStore;

    public void init(Zendesk zendesk) {
        if (zendesk.provider() != null && providerStore == null) {
            providerStore = new ProviderStore();
        }
    }

    public ProviderStore provider() {
        return providerStore;
    }
}
