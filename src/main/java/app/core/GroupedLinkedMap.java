/*
 * Groups values by key. Each distinct key gets one entry in a circular doubly linked list anchored
 * at a sentinel head, and keyToEntry finds that entry by key. put appends a value to its entry's
 * list, and removeLast returns the most recently added value, so values under one key come back
 * last-in-first-out.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;

public final class GroupedLinkedMap<K extends PoolKey, V> {
    public final HashMap keyToEntry = new HashMap();
    /**
     * The sentinel's next is the oldest group and its prev is the newest; its key is null.
     */
    public final LinkedEntry<K, V> head = new LinkedEntry<>(null);

    public static final class LinkedEntry<K, V> {
        public ArrayList values;
        public LinkedEntry<K, V> next = this;
        public LinkedEntry<K, V> prev = this;
        public final K key;

        public LinkedEntry() {
            this(null);
        }

        /**
         * Returns null when the list was never created or is empty, for example after two puts and
         * two removeLast calls on one key.
         */
        public final V removeLast() {
            ArrayList arrayList = this.values;
            int size = arrayList != null ? arrayList.size() : 0;
            if (size > 0) {
                return (V) arrayList.remove(size - 1);
            }
            return null;
        }

        public LinkedEntry(K key) {
            this.key = key;
        }
    }

    public static <K, V> void unlink(LinkedEntry<K, V> linkedEntry) {
        LinkedEntry<K, V> linkedEntry2 = linkedEntry.prev;
        linkedEntry2.next = linkedEntry.next;
        linkedEntry.next.prev = linkedEntry2;
    }

    public final void put(K key, V value) {
        // An existing group keeps its stored key, so the equal key passed in is recycled, and in
        // that case it must be a KeyPool.Key.
        LinkedEntry<K, V> linkedEntry = (LinkedEntry<K, V>) this.keyToEntry.get(key);
        if (linkedEntry == null) {
            linkedEntry = new LinkedEntry<>(key);
            // The new entry starts linked to itself, so this unlink leaves it unchanged before it
            // is spliced in just before head, at the end of the list.
            unlink(linkedEntry);
            linkedEntry.prev = this.head.prev;
            linkedEntry.next = this.head;
            LinkedEntry<K, V> linkedEntry2 = this.head;
            linkedEntry2.prev = linkedEntry;
            linkedEntry.prev.next = linkedEntry;
            this.keyToEntry.put(key, linkedEntry);
        } else {
            ((KeyPool.Key) key).recycle();
        }
        if (linkedEntry.values == null) {
            linkedEntry.values = new ArrayList();
        }
        linkedEntry.values.add(value);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
        LinkedEntry<K, V> linkedEntry = this.head.next;
        boolean hasEntries = false;
        while (true) {
            if (linkedEntry.equals(this.head)) {
                break;
            }
            hasEntries = true;
            sb.append('{');
            sb.append(linkedEntry.key);
            sb.append(':');
            ArrayList arrayList = linkedEntry.values;
            sb.append(arrayList != null ? arrayList.size() : 0);
            sb.append("}, ");
            linkedEntry = linkedEntry.next;
        }
        if (hasEntries) {
            // Drops the trailing comma and space. One group under key A holding two values gives
            // GroupedLinkedMap( {A:2} ), and no groups give GroupedLinkedMap(  ).
            sb.delete(sb.length() - 2, sb.length());
        }
        sb.append(" )");
        return sb.toString();
    }
}
