/*
 * Turns a Maybe source into a Completable that ignores the emitted value. Subscribing wraps the
 * downstream CompletableObserver in a ForwardingObserver and subscribes that to the source. The
 * forwarder passes itself downstream as the Disposable and keeps the upstream Disposable it is
 * handed. Success and empty completion both become onComplete, and errors pass through unchanged.
 */
package app.observable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class SubscribingObservable<T> extends Completable {
    public final MaybeSource source;

    public SubscribingObservable(MaybeSource source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(CompletableObserver observer) {
        try {
            // Each subscription builds its own forwarder, so no upstream state is shared between
            // observers.
            this.source.subscribe(new ForwardingObserver<T>(observer));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable error) {
            RxJavaPlugins.onError(error);
            NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
            nullPointerException.initCause(error);
            throw nullPointerException;
        }
    }

    public static final class ForwardingObserver<T> implements Disposable, MaybeObserver<T> {
        public Disposable upstream;
        public final CompletableObserver observer;

        public ForwardingObserver(CompletableObserver observer) {
            this.observer = observer;
        }

        @Override
        public final void dispose() {
            // Relies on onSubscribe having set upstream first. After disposal, upstream points at
            // the shared DISPOSED marker.
            this.upstream.dispose();
            this.upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public final void onComplete() {
            this.upstream = DisposableHelper.DISPOSED;
            this.observer.onComplete();
        }

        @Override
        public final void onError(Throwable error) {
            this.upstream = DisposableHelper.DISPOSED;
            this.observer.onError(error);
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // validate accepts the disposable only while upstream is still unset. A second
            // onSubscribe is rejected, and RxJava's helper disposes the extra disposable.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.observer.onSubscribe(this);
            }
        }

        @Override
        public final void onSuccess(T value) {
            // The success value is dropped, so a Maybe that succeeds looks the same downstream as
            // one that completes empty.
            this.upstream = DisposableHelper.DISPOSED;
            this.observer.onComplete();
        }
    }
}
