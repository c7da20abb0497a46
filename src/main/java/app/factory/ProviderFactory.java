package app.factory;

import kb.o_2;
import kb.y;

/**
 * Returns the same stored instance for every call. The input argument is ignored.
 */
public final class ProviderFactory implements o_2.b_2 {
    public final o_2 instance;

    public ProviderFactory(o_2.a value) {
        instance = value;
    }

    @Override
    public final o_2 a(y input) {
        return instance;
    }
}
