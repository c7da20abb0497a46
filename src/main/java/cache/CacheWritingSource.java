package cache;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import cache.c_2;

import yb.r;
import yb.x_2;
import yb.y;

/**
 * Copies every chunk read from source into cacheSink while passing it on to the caller. The
 * exhausted flag makes sure the cache edit is finished at most once: either aborted or closed.
 */
public final class CacheWritingSource implements x_2 {
    public final yb.h source;
    public final yb.g_2 cacheSink;
    public final c_2 cacheEditor;
    public boolean exhausted;

    public CacheWritingSource(yb.h source, kb.d_2.d_3 cacheEditor, r cacheSink) {
        this.source = source;
        this.cacheEditor = cacheEditor;
        this.cacheSink = cacheSink;
    }

    @Override
    public final long a0(yb.f_2 sink, long byteCount) {
        ya.g_2.g(sink, "sink");
        long bytesRead;
        try {
            // The delegate declares no checked exception; this keeps the catch below legal.
            if (false) {
                throw (IOException) null;
            }
            bytesRead = source.a0(sink, byteCount);
        } catch (IOException e) {
            // A failed read abandons the cache entry once, then rethrows so the caller still sees
            // the failure.
            if (!exhausted) {
                exhausted = true;
                cacheEditor.a();
            }
            throw sneakyThrow(e);
        }
        yb.g_2 cacheSink = this.cacheSink;
        // read == -1 signifies that the end of the source has been reached
        if (bytesRead == -1L) {
            // Reaching the end of the source closes the cache sink, and that happens only once.
            if (!exhausted) {
                exhausted = true;
                cacheSink.close();
            }
            return -1L;
        }
        // Copies the bytesRead bytes that end at offset sink.r_2. For example, with sink.r_2 at
        // 100 and 30 bytes read, bytes 70 to 99 are copied.
        sink.z(cacheSink.c(), sink.r_2 - bytesRead, bytesRead);
        cacheSink.F();
        return bytesRead;
    }

    @Override
    public final void close() {
        // The edit is aborted only if the body was not fully read and the lb.c_2.g check fails.
        if (!exhausted && !lb.c_2.g(this, TimeUnit.MILLISECONDS)) {
            exhausted = true;
            cacheEditor.a();
        }
        // The source is closed on every path, whether or not the edit was aborted.
        source.close();
    }

    @Override
    public final y f() {
        return source.f();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
