/*
 * Single-method interface for objects that report a checked state.
 */
package app.core;

public interface Checkable3 {
    boolean isChecked();
}
