package app.rx.util;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;

/**
 * Internal utility methods.
 */
public final class RxErrors {

    /**
     * Verifies that the given {@code Runnable} reference is not null.
     * <p>
     * If the {@code Runnable} is null, the exception thrown will be a NullPointerException.
     *
     * @param run the reference to check for null-ness
     */
    public static void requireRunnable(Runnable run) {
        // Reports a null Runnable at once with a named message, rather than a later failure with
        // no context.
        if (run == null) throw new NullPointerException("run is null");
    }

    /**
     * Calls the given callable and returns its Scheduler result, which must not be null.
     *
     * @param callable the callable to call, not null
     * @return the non-null Scheduler returned by the callable
     */
    public static Scheduler callScheduler(Callable<Scheduler> callable) {
        try {
            Scheduler scheduler = callable.call();
            ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null");
            return scheduler;
        } catch (Throwable ex) {
            // Anything thrown by the call or by the check above it is passed to
            // ExceptionHelper.wrapOrThrow, and what that returns is thrown.
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /**
     * Prints the stack trace of the given error and hands it to the current thread's
     * uncaught exception handler. Errors of other than the expected types are wrapped first.
     */
    public static void reportError(Throwable error) {
        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // Errors of these listed types are reported as they are; every other type is wrapped
            // in UndeliverableException first.
            boolean check = (error instanceof OnErrorNotImplementedException
                    || error instanceof MissingBackpressureException || error instanceof IllegalStateException
                    || error instanceof NullPointerException || error instanceof IllegalArgumentException
                    || error instanceof CompositeException);
            if (!check) {
                error = new UndeliverableException(error);
            }
        }
        error.printStackTrace();
        Thread thread = Thread.currentThread();
        // With no handler set, Java returns the thread's group, so the error still reaches a
        // handler.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
