/*
 * Declares a final class that has no fields and no methods.
 */
package app.marker;

public final class Empty {
}
