// Stand-in for the Zendesk SDK's support ProviderStore (SDK not served).
package zendesk.support;

public class ProviderStore {
    private final RequestProvider requestProvider = new RequestProvider();
    private final UploadProvider uploadProvider = new UploadProvider();

    ProviderStore() {
    }

    public RequestProvider requestProvider() {
        return requestProvider;
    }

    public UploadProvider uploadProvider() {
        return uploadProvider;
    }
}
