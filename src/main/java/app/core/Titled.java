/*
 * Contract for objects that expose a title as a CharSequence, which can carry styled text.
 */
package app.core;

public interface Titled {
    CharSequence getTitle();
}
