/*
 * Declares four callbacks: onSubscribe, onNext, onError and onComplete.
 */
package app.rx;

public interface Subscriber<T> {

    void onSubscribe(Subscription s);

    void onNext(T t);

    void onError(Throwable t);

    void onComplete();
}
