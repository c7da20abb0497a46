package app.rx;

/**
 * Handle a subscriber uses to ask for a count of further values or to cancel delivery.
 */
public interface Subscription {
    void cancel();

    void request(long n);
}
