/*
 * Holds a coroutine continuation's context and its intercepted wrapper, and hands that wrapper
 * back to the context's interceptor when released. Either constructor sets the context once, and
 * the one-argument form takes it from the completion continuation. getContext and
 * releaseIntercepted both read that context and fail its null check if it was never set.
 */
package app.coroutines2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlin.jvm.internal.Intrinsics;

public abstract class ContinuationImpl extends BaseContinuationImpl {
    /**
     * Transient, and left null by both constructors here.
     */
    public transient Continuation<Object> intercepted;
    public final CoroutineContext context;

    @Override
    public final void releaseIntercepted() {
        Continuation<Object> current = intercepted;
        // Skipped when nothing was intercepted (null) or when the interceptor returned this
        // continuation itself, since then there is no separate wrapper to hand back.
        if (current != null && current != this) {
            CoroutineContext coroutineContext = context;
            Intrinsics.checkNotNull(coroutineContext);
            // The interceptor is found by its key in the context, and checkNotNull throws if the
            // context holds none.
            CoroutineContext.Element element = coroutineContext.get(ContinuationInterceptor.Key);
            Intrinsics.checkNotNull(element);
            ((ContinuationInterceptor) element).releaseInterceptedContinuation(current);
        }
        // Marks the continuation as released whether or not a wrapper was handed back.
        this.intercepted = CompletedContinuation.INSTANCE;
    }

    public ContinuationImpl(Continuation<Object> completion) {
        // A null completion gives a null context, which getContext then rejects.
        this(completion, completion != null ? completion.getContext() : null);
    }

    public ContinuationImpl(Continuation<Object> completion, CoroutineContext context) {
        super(completion);
        this.context = context;
    }

    @Override
    public final CoroutineContext getContext() {
        CoroutineContext coroutineContext = this.context;
        Intrinsics.checkNotNull(coroutineContext);
        return coroutineContext;
    }
}
