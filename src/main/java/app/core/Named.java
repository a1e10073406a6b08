/*
 * Single-method contract for objects that report a name as a String.
 */
package app.core;

public interface Named {
    String getName();
}
