package app.rx;

/**
 * Receives a sequence of values, then either an error or completion, together with the
 * subscription that controls the sequence.
 */
public interface Subscriber<T> {
    void onComplete();

    void onError(Throwable error);

    void onNext(T value);

    void onSubscribe(Subscription subscription);
}
