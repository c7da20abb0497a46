package app.coroutines2;

import ya.Intrinsics;

/**
 * Keeps the interceptor-wrapped form of this continuation in a transient field and clears it on
 * release.
 */
public abstract class ContinuationImpl extends BaseContinuationImpl {
    public transient qa.Continuation<Object> intercepted;
    public final qa.CoroutineContext context;

    @Override
    public final void releaseIntercepted() {
        qa.Continuation<Object> current = intercepted;
        // Null means nothing was intercepted, and a value equal to this object needs no handing
        // back to the interceptor.
        if (current != null && current != this) {
            qa.CoroutineContext coroutineContext = context;
            Intrinsics.checkNotNull(coroutineContext);
            qa.CoroutineContext.Element element = coroutineContext.get(qa.ContinuationInterceptor.Key.q);
            Intrinsics.checkNotNull(element);
            ((qa.ContinuationInterceptor) element).releaseInterceptedContinuation(current);
        }
        // Set whichever branch ran, so every release leaves the field at the completed marker.
        this.intercepted = CompletedContinuation.INSTANCE;
    }

    public ContinuationImpl(qa.Continuation<Object> completion) {
        // A null completion leaves the context null, and getContext then fails its check.
        this(completion, completion != null ? completion.getContext() : null);
    }

    public ContinuationImpl(qa.Continuation<Object> completion, qa.CoroutineContext context) {
        super(completion);
        this.context = context;
    }

    @Override
    public final qa.CoroutineContext getContext() {
        qa.CoroutineContext coroutineContext = this.context;
        Intrinsics.checkNotNull(coroutineContext);
        return coroutineContext;
    }
}
