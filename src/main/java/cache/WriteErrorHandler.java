package cache;

import java.io.IOException;

import cache.e;

import xa.l_2;

/**
 * Receives the IOException from a failed write. It only sets cache.y, and the exception itself is
 * dropped.
 */
public final class WriteErrorHandler extends ya.h implements l_2 {
    public final e cache;

    public WriteErrorHandler(e cache) {
        super(1);
        this.cache = cache;
    }

    @Override
    public final Object c(Object object) {
        IOException it = (IOException) object;
        ya.g_2.g(it, "it");
        e cache = this.cache;
        Thread.holdsLock(cache);
        cache.y = true;
        return na.h.a;
    }
}
