/*
 * Wraps a sink so that I/O failures in write, flush and close go to a callback instead of being
 * thrown. The first IOException sets hasErrors and is passed to onException. After that, every
 * call to these three methods returns without touching the delegate, and write still consumes the
 * bytes from the source buffer.
 */
package cache;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

public final class FaultHidingSink extends ForwardingSink {
    public final Function1<IOException, Unit> onException;
    /**
     * Set on the first caught IOException and never cleared here, so one failure silences all
     * later writes, flushes and closes.
     */
    public boolean hasErrors;

    public FaultHidingSink(Sink delegate, Function1<? super IOException, Unit> onException) {
        super(delegate);
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.onException = (Function1<IOException, Unit>) onException;
    }

    @Override
    public final void close() {
        // After a failure the delegate is not closed, so onException cannot receive a second error
        // from this sink.
        if (hasErrors) return;
        try {
            // The delegate declares no checked exception; this keeps the catch below legal.
            if (false) {
                throw (IOException) null;
            }
            super.close();
        } catch (
                IOException e) {
            hasErrors = true;
            onException.invoke(e);
        }
    }

    @Override
    public final void flush() {
        if (hasErrors) return;
        try {
            if (false) {
                throw (IOException) null;
            }
            super.flush();
        } catch (IOException e) {
            hasErrors = true;
            onException.invoke(e);
        }
    }

    @Override
    public final void write(Buffer source, long byteCount) throws IOException {
        Intrinsics.checkNotNullParameter(source, "source");
        if (hasErrors) {
            // Skipping removes byteCount bytes from source, just as a successful write would
            // consume them.
            source.skip(byteCount);
            return;
        }
        try {
            if (false) {
                throw (IOException) null;
            }
            super.write(source, byteCount);
        } catch (IOException e) {
            hasErrors = true;
            onException.invoke(e);
        }
    }
}
