package app.observable;

import disposables.Cancelable;
import disposal.DisposalState;
import logging.AppLog;
import reactive.CompletableBase;
import reactive.CompletionObserver;
import reactive.MaybeConsumer;
import reactive.MaybeProducer;
import sources.ElementProducer;

/**
 * Turns a maybe-style source into a completion: success and completion both reach the observer as
 * onComplete.
 */
public final class SubscribingObservable<T> extends CompletableBase {
    public final MaybeProducer source;

    public SubscribingObservable(ElementProducer source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(CompletionObserver observer) {
        try {
            // Any failure other than a NullPointerException is logged and rethrown inside one,
            // with the original kept as its cause.
            this.source.subscribe(new ForwardingObserver<T>(observer));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable th) {
            AppLog.error(th);
            NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
            nullPointerException.initCause(th);
            throw nullPointerException;
        }
    }

    public static final class ForwardingObserver<T> implements Cancelable, MaybeConsumer<T> {
        public Cancelable upstream;
        public final CompletionObserver observer;

        public ForwardingObserver(CompletionObserver observer) {
            this.observer = observer;
        }

        @Override
        public final void dispose() {
            this.upstream.dispose();
            this.upstream = DisposalState.DISPOSED;
        }

        @Override
        public final void onComplete() {
            this.upstream = DisposalState.DISPOSED;
            this.observer.onComplete();
        }

        @Override
        public final void onError(Throwable th) {
            this.upstream = DisposalState.DISPOSED;
            this.observer.onError(th);
        }

        @Override
        public final void onSubscribe(Cancelable disposable) {
            if (DisposalState.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                // The observer gets this wrapper, not the raw upstream. Its dispose therefore
                // disposes the upstream and marks it disposed.
                this.observer.onSubscribe(this);
            }
        }

        @Override
        public final void onSuccess(T value) {
            // The success value is dropped; only the fact of success reaches the observer.
            this.upstream = DisposalState.DISPOSED;
            this.observer.onComplete();
        }
    }
}
