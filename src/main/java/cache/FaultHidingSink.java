package cache;

import java.io.IOException;

import xa.l_2;

import yb.j_2;
import yb.v_2;

/**
 * Wraps the delegate so that callers never see an IOException. The first failure sets hasErrors
 * and is passed once to onException. After that, every call skips the delegate.
 */
public final class FaultHidingSink extends j_2 {
    public final l_2<IOException, na.h> onException;
    public boolean hasErrors;

    public FaultHidingSink(v_2 delegate, l_2<? super IOException, na.h> onException) {
        super(delegate);
        ya.g_2.g(delegate, "delegate");
        this.onException = (l_2<IOException, na.h>) onException;
    }

    @Override
    public final void close() {
        // After an error, close does not reach the delegate.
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
            onException.c(e);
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
            onException.c(e);
        }
    }

    @Override
    public final void q(yb.f_2 source, long byteCount) {
        ya.g_2.g(source, "source");
        // The bytes are still taken out of source, so the caller sees them as consumed even though
        // nothing is written.
        if (hasErrors) {
            source.skip(byteCount);
            return;
        }
        try {
            if (false) {
                throw (IOException) null;
            }
            super.q(source, byteCount);
        } catch (IOException e) {
            hasErrors = true;
            onException.c(e);
        }
    }
}
