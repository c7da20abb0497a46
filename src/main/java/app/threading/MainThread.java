package app.threading;

import android.os.Looper;

/**
 * Class that exposes a thread-safe way to post jobs to the main thread.
 */
final public class MainThread extends MainThreadBase {
    /**
     * The singleton instance of this class.
     */
    public static volatile MainThread instance = null;

    /**
     * Returns instance of {@link MainThread} for posting runnables to main thread.
     */
    public static MainThread getInstance() {
        // Double-checked locking: volatile lets this unlocked read see only a fully built
        // instance.
        if (instance != null) {
            return instance;
        }

        synchronized (MainThread.class) {
            if (instance == null) {
                instance = new MainThread();
            }
        }
        return instance;
    }

    /**
     * Holds the main thread handler, which is created the first time it is needed.
     */
    public final HandlerHolder state = new HandlerHolder();

    @Override
    public void postToMainThread(Runnable runnable) {
        HandlerHolder holder = state;
        if (holder.handler == null) {
            synchronized (holder.lock) {
                // Checked again under the lock so two racing threads cannot both create a handler.
                if (holder.handler == null) {
                    holder.handler = HandlerHolder.createHandler(Looper.getMainLooper());
                }
            }
        }
        holder.handler.post(runnable);
    }
}
