/*
 * Mutable holder for two untyped values and a long timestamp, with no behavior of its own.
 */
package app.core;

public final class ValuePair {
    public Object first;
    public Object second;
    public long timestamp;
}
