package cache;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.Util;
import okhttp3.internal.cache.CacheRequest;
import okhttp3.internal.http.ExchangeCodec;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Source;
import okio.Timeout;

/**
 * Copies every chunk read from source into cacheSink while passing it on to the caller. The
 * exhausted flag makes sure the cache edit is finished at most once: either aborted or closed.
 */
public final class CacheWritingSource implements Source {
    public final BufferedSource source;
    public final BufferedSink cacheSink;
    public final CacheRequest cacheEditor;
    public boolean exhausted;

    public CacheWritingSource(BufferedSource source, CacheRequest cacheEditor, BufferedSink cacheSink) {
        this.source = source;
        this.cacheEditor = cacheEditor;
        this.cacheSink = cacheSink;
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        long bytesRead;
        try {
            // The delegate declares no checked exception; this keeps the catch below legal.
            if (false) {
                throw (IOException) null;
            }
            bytesRead = source.read(sink, byteCount);
        } catch (IOException e) {
            // A failed read abandons the cache entry once, then rethrows so the caller still sees
            // the failure.
            if (!exhausted) {
                exhausted = true;
                cacheEditor.abort();
            }
            throw sneakyThrow(e);
        }
        BufferedSink cacheSink = this.cacheSink;
        // read == -1 signifies that the end of the source has been reached
        if (bytesRead == -1L) {
            // Reaching the end of the source closes the cache sink, and that happens only once.
            if (!exhausted) {
                exhausted = true;
                cacheSink.close();
            }
            return -1L;
        }
        // Copies the bytesRead bytes that end at offset sink.size(). For example, with sink.size()
        // at 100 and 30 bytes read, bytes 70 to 99 are copied.
        sink.copyTo(cacheSink.getBuffer(), sink.size() - bytesRead, bytesRead);
        cacheSink.emitCompleteSegments();
        return bytesRead;
    }

    @Override
    public final void close() throws IOException {
        // The edit is aborted only if the body was not fully read and Util.discard fails.
        if (!exhausted && !Util.discard(this, ExchangeCodec.DISCARD_STREAM_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)) {
            exhausted = true;
            cacheEditor.abort();
        }
        // The source is closed on every path, whether or not the edit was aborted.
        source.close();
    }

    @Override
    public final Timeout timeout() {
        return source.timeout();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
