/*
 * Serializes the signals sent to downstream so it is never called from two threads at once. The
 * first caller sets emitting and delivers directly. Calls arriving meanwhile go into a chunked
 * queue under the object's monitor, and the delivering thread empties that queue in drainQueue
 * after its own value. Once done is set, further calls return early. upstream is recorded in b and
 * receives dispose, including when a null value arrives.
 */
package observer.serial;

import ha.d_2;

import m9.j_2;

import app.disposables.b_2;

public final class SerialObserver<T> implements j_2<T>, b_2 {
    public b_2 upstream;
    public boolean emitting;
    public ha.a_2<Object> queueHead;
    public volatile boolean done;
    public final j_2<? super T> downstream;

    public SerialObserver(j_2<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void b(b_2 d) {
        // The new upstream is kept, and this object is announced to downstream, only when t9.b_2.h
        // accepts it against the current one.
        if (t9.b_2.h(upstream, d)) {
            upstream = d;
            downstream.b(this);
        }
    }

    @Override
    public final void d(T t) {
        // The unlocked check of volatile done is a fast exit; it is repeated under the lock
        // because another thread may terminate in between.
        if (done) {
            return;
        }
        if (t == null) {
            upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                ha.a_2<Object> q = queueHead;
                if (q == null) {
                    q = new ha.a_2<>();
                    queueHead = q;
                }
                q.a(t);
                return;
            }
            emitting = true;
        }
        // downstream is called outside the lock, so a reentrant or concurrent call sees emitting
        // set and is queued instead of delivered nested.
        downstream.d(t);
        drainQueue();
    }

    @Override
    public final void onError(Throwable t) {
        if (done) {
            // Errors arriving after termination go to ja.a_2.b rather than downstream.
            ja.a_2.b(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (done) {
                reportError = true;
            } else if (emitting) {
                done = true;
                ha.a_2<Object> q = queueHead;
                if (q == null) {
                    q = new ha.a_2<>();
                    queueHead = q;
                }
                Object err = new d_2.b_2(t);
                // Writing slot 0 of the head chunk puts the error ahead of queued values; the
                // drain stops at it, so values queued behind it are never delivered.
                q.a[0] = err;
                return;
            } else {
                done = true;
                emitting = true;
                reportError = false;
            }
        }
        if (reportError) {
            ja.a_2.b(t);
            return;
        }
        downstream.onError(t);
    }

    @Override
    public final void a() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                ha.a_2<Object> q = queueHead;
                if (q == null) {
                    q = new ha.a_2<>();
                    queueHead = q;
                }
                // Completion arriving while another thread delivers is queued as a marker, and
                // done stays false here; the draining thread delivers it in order after earlier
                // values.
                q.a(d_2.COMPLETE);
                return;
            }
            done = true;
            emitting = true;
        }
        downstream.a();
    }

    public final void drainQueue() {
        boolean terminated;
        do {
            ha.a_2<Object> q;
            synchronized (this) {
                q = queueHead;
                terminated = false;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queueHead = null;
            }

            j_2<? super T> observer = downstream;
            // The queue is a chain of chunks: four value slots, the fifth slot links to the next chunk.
            Object[] chunk = q.a;
            chunks:
            while (chunk != null) {
                for (int i = 0; i < 4; i++) {
                    Object o = chunk[i];
                    // A null slot marks the end of the filled slots in a chunk, so reading moves
                    // on to the linked chunk.
                    if (o == null) {
                        break;
                    }
                    if (o == d_2.COMPLETE) {
                        observer.a();
                        // After a terminal entry the loop exits without clearing emitting, so any
                        // later call only queues and is never delivered.
                        terminated = true;
                        break chunks;
                    } else if (o instanceof d_2.b_2) {
                        observer.onError(((d_2.b_2) o).q);
                        terminated = true;
                        break chunks;
                    } else if (o instanceof d_2.a_2) {
                        observer.b(null);
                    } else {
                        observer.d((T) o);
                    }
                }
                chunk = (Object[]) chunk[4];
            }
        } while (!terminated);
    }

    @Override
    public final void dispose() {
        upstream.dispose();
    }
}
