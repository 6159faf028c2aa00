/*
 * Declares two methods: request, taking a long count, and cancel.
 */
package app.rx;

public interface Subscription {
    void request(long n);

    void cancel();
}
