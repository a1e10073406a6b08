/*
 * Declares a generic type over S and T with no members.
 */
package app.core;

public final class Mapping<S, T> {
}
