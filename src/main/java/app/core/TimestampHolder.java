/*
 * Mutable holder for one long timestamp, which is 0 until assigned.
 */
package app.core;

public final class TimestampHolder {
    public long timestamp;
}
