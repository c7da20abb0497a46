/*
 * Hands out the single event listener given at construction for every call, so all calls share
 * that listener and its state.
 */
package app.factory;

import okhttp3.Call;
import okhttp3.EventListener;

public final class ProviderFactory implements EventListener.Factory {
    public final EventListener instance;

    public ProviderFactory(EventListener value) {
        instance = value;
    }

    @Override
    public final EventListener create(Call input) {
        // The call argument is ignored.
        return instance;
    }
}
