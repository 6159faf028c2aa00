/*
 * Declares subscribe, which accepts a Subscriber of T or of any supertype.
 */
package app.rx;

public interface Publisher<T> {

    void subscribe(Subscriber<? super T> s);
}
