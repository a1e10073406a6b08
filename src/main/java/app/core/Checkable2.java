/*
 * Exposes one read-only query for whether the implementer is checked.
 */
package app.core;

public interface Checkable2 {
    boolean isChecked();
}
