/*
 * Wraps either a Runnable or another disposable reference in an AtomicReference and treats it as a
 * Disposable, with kind choosing the mode. In kind 0, dispose swaps the Runnable out for null and
 * runs it, and the set counts as disposed once the reference is null. In the other kind, disposal
 * goes through DisposableHelper, and the set counts as disposed once the DISPOSED marker is
 * stored.
 */
package app.disposables;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class RunnableDisposable extends AtomicReference implements Disposable {

    // 0: runs the wrapped Runnable once on dispose, otherwise holds a disposable reference
    public final int kind;

    public RunnableDisposable() {
        super();
        this.kind = 1;
    }

    public RunnableDisposable(Runnable runnable) {
        super(runnable);
        this.kind = 0;
    }

    public RunnableDisposable(RunnableDisposable other) {
        super();
        this.kind = 1;
        // lazySet stores the initial reference with an ordered write rather than a full volatile
        // write.
        lazySet(other);
    }

    public final boolean isDisposed() {
        boolean flag = false;
        switch (kind) {
            case 0:
                if (get() == null) {
                    flag = true;
                }
                break;
            default:
                if (get() == DisposableHelper.DISPOSED) {
                    flag = true;
                }
        }
        return flag;
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0:
                if (get() != null) {
                    // getAndSet(null) lets exactly one of several racing callers take the
                    // Runnable, so it runs at most once.
                    Runnable runnable = (Runnable) getAndSet(null);
                    if (runnable != null) {
                        runnable.run();
                    }
                }
                break;
            default:
                DisposableHelper.dispose(this);
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 0:
                // get() is null after disposal, so the text then shows "disposed=true, null".
                return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
            default:
                return super.toString();
        }
    }
}
