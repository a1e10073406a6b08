/*
 * Immutable hash set that keeps its elements in an array in order, plus a separate open-addressing
 * lookup table. `contains` hashes with `HashMixer` and probes the table linearly. Size, iteration
 * and copying all use the first `count` entries of `elements`, and `hashCode` returns the
 * precomputed `hash`. `EMPTY_SET` shares one empty array for both roles.
 */
package app.core;

import java.util.Iterator;

public final class ImmutableArraySet extends ImmutableSetBase {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final ImmutableArraySet EMPTY_SET = new ImmutableArraySet(EMPTY_ARRAY, 0, EMPTY_ARRAY, 0, 0);
    public final transient Object[] elements;
    public final transient int hash;
    public final transient Object[] table;
    /**
     * Applied to every probe index to wrap it into the table. For example, with mask 7, index 9
     * becomes slot 1.
     */
    public final transient int mask;
    public final transient int count;

    @Override
    public final boolean contains(Object obj) {
        Object[] table = this.table;
        // A null query or an empty table answers false without hashing.
        if (obj != null && table.length != 0) {
            int index = HashMixer.mix(obj);
            // Linear probing through the hash table until an empty slot is hit.
            while (true) {
                index &= mask;
                Object candidate = table[index];
                if (candidate == null) {
                    return false;
                }
                if (candidate.equals(obj)) {
                    return true;
                }
                index++;
            }
        }
        return false;
    }

    public ImmutableArraySet(Object[] elements, int hash, Object[] table, int mask, int count) {
        this.elements = elements;
        this.hash = hash;
        this.table = table;
        this.mask = mask;
        this.count = count;
    }

    @Override
    public final int copyInto(Object[] target, int offset) {
        // Only the first `count` entries are copied. The return value is the next free position in
        // `target`.
        System.arraycopy(this.elements, 0, target, offset, this.count);
        return offset + this.count;
    }

    @Override
    public final int arrayEnd() {
        return this.count;
    }

    @Override
    public final int arrayStart() {
        return 0;
    }

    @Override
    public final ByteIterator listIterator() {
        // Both iterators come from the list view built by `createList`, starting at index 0.
        return asList().listIterator(0);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final Iterator iterator() {
        return asList().listIterator(0);
    }

    @Override
    public final Object[] backingArray() {
        return this.elements;
    }

    @Override
    public final ImmutableListBase createList() {
        return ImmutableListBase.fromArray(this.elements, this.count);
    }

    @Override
    public final int size() {
        return this.count;
    }

    protected boolean isPartial() {
        throw new AbstractMethodError();
    }
}
