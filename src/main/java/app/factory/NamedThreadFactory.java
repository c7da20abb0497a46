/*
 * Creates threads that all share one fixed name and one daemon setting, both given at
 * construction.
 */
package app.factory;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final boolean daemon;

    public NamedThreadFactory(String name, boolean isDaemon) {
        this.name = name;
        daemon = isDaemon;
    }

    @Override
    public final Thread newThread(Runnable task) {
        // No counter is appended to the name, so every thread from one factory carries the same
        // name.
        Thread thread = new Thread(task, name);
        thread.setDaemon(daemon);
        return thread;
    }
}
