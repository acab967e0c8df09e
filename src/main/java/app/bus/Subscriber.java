/*
 * A callback that is handed one Event for its type through onValue.
 */
package app.bus;

public interface Subscriber<T> {
    void onValue(Event<T> event);
}
