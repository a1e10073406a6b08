/*
 * Extends BaseConstants with one constant, DEFAULT_VALUE, set to zero.
 */
package app.core;

public final class DefaultConstants extends BaseConstants {
    public static final int DEFAULT_VALUE = 0;
}
