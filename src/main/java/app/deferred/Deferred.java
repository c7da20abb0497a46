package app.deferred;

import java.util.Collection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import executor.TaskExecutor;

/**
 * Holds one value that is set at most once. The latch opens on the first setValue, so waiters can
 * block on it until a value exists.
 */
public final class Deferred<T> {
    public Collection<Callback<T>> callbacks;
    public T value;
    public final CountDownLatch latch = new CountDownLatch(1);

    public final synchronized void setValue(T value) {
        boolean alreadySet;
        while (true) {
            try {
                // A zero-wait await returns true only once the latch has opened, so any setValue
                // after the first is ignored.
                alreadySet = this.latch.await(0L, TimeUnit.MILLISECONDS);
                break;
            } catch (InterruptedException unused) {
                // Retry the non-blocking check when interrupted.
            }
        }
        if (alreadySet) {
            return;
        }
        this.value = value;
        this.latch.countDown();
        // Callbacks run on the executor, not on the thread that set the value. The collection is
        // cleared after a single pass.
        if (this.callbacks != null) {
            TaskExecutor.execute(new Runnable() {
                @Override
                public final void run() {
                    for (Callback<T> callback : Deferred.this.callbacks) {
                        callback.onComplete();
                    }
                    Deferred.this.callbacks = null;
                }
            });
        }
    }
}
