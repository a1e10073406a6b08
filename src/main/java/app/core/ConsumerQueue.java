/*
 * Queue layer that adds a consumer index field. It looks up the field's offset once by the name
 * consumerIndex, so renaming the field breaks that lookup.
 */
package app.core;

public abstract class ConsumerQueue<E> extends PaddedQueue<E> {

    public static final long CONSUMER_INDEX_OFFSET = FieldOffsets.of(ConsumerQueue.class, "consumerIndex");
    public long consumerIndex;

    public ConsumerQueue(final int capacity) {
        super(capacity);
    }
}
