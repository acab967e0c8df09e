/*
 * Produces a value of type T each time get is called.
 */
package app.supply;

public interface Supplier<T> {
    T get();
}
