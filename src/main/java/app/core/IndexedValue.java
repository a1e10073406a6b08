/*
 * Pairs an int index with a Payload value in two final fields.
 */
package app.core;

public final class IndexedValue {
    public final int index;
    public final Payload value;

    public IndexedValue(int index, Payload value) {
        super();
        this.index = index;
        this.value = value;
    }
}
