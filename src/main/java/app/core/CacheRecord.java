/*
 * Immutable holder for a record's source, status, timestamp and name; the boxed Long timestamp may
 * be null, and the constructor checks none of its arguments.
 */
package app.core;

public final class CacheRecord {
    public final RecordSource source;
    public final RecordStatus status;
    public final Long timestamp;
    public final String name;

    public CacheRecord(RecordSource source, RecordStatus status, Long timestamp, String name) {
        this.source = source;
        this.status = status;
        this.timestamp = timestamp;
        this.name = name;
    }
}
