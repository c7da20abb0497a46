// Stand-in for the Zendesk SDK's core ProviderStore (SDK not served).
package zendesk.core;

public class ProviderStore {
    private final PushRegistrationProvider pushRegistrationProvider = new PushRegistrationProvider();

    ProviderStore() {
    }

    public PushRegistrationProvider pushRegistrationProvider() {
        return pushRegistrationProvider;
    }
}
