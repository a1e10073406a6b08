/*
 * Mutable box holding one boolean flag, false until set.
 */
package app.core;

public final class BooleanHolder {
    public boolean enabled;
}
