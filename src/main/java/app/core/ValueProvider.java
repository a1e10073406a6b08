/*
 * Single-method source of a ValueHolder through getValue.
 */
package app.core;

public interface ValueProvider {
   ValueHolder getValue();
}
