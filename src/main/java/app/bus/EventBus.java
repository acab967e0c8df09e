/*
 * Lets a subscriber register for the events of a given class type.
 */
package app.bus;

public interface EventBus {
    <T> void subscribe(Class<T> aClass, Subscriber<? super T> subscriber);
}
