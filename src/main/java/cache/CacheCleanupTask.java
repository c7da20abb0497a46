package cache;

import java.io.IOException;

import cache.e;

/**
 * Runs entirely under the cache's lock, and does work only when z is set and A is not. A failure
 * in either step sets a flag instead of throwing.
 */
public final class CacheCleanupTask implements Runnable {
    public final e cache;

    public CacheCleanupTask(e cache) {
        this.cache = cache;
    }

    @Override
    public final void run() {
        synchronized (cache) {
            e cache = this.cache;
            if (cache.z && !cache.A) {
                try {
                    // The callee declares no checked exception; this keeps the catch below legal.
                    if (false) {
                        throw (IOException) null;
                    }
                    cache.I();
                } catch (IOException e) {
                    // A failure of I() is recorded in B but does not skip the second step.
                    cache.B = true;
                }
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    if (cache.s()) {
                        cache.E();
                        // x is reset only after E() succeeds.
                        cache.x = 0;
                    }
                } catch (IOException e) {
                    // On failure, C is set and v is reassigned from a new yb.e.
                    cache.C = true;
                    cache.v = d4.a_2.w(new yb.e());
                }
            }
            na.h unit = na.h.a;
        }
    }
}
