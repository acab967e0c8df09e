/*
 * Declares an empty, final, generic type that has no fields, methods or behaviour.
 */
package app.bus;

public final class Event<T> {
}
