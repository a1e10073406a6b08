/*
 * Empty generic abstract class with no members; subclasses supply only the type argument T.
 */
package app.core;

public abstract class TypeReference<T> {
}
