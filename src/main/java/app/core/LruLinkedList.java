/*
 * Doubly linked list of int-keyed entries, each holding a LinkedList of values. moveToHead first
 * unlinks an entry through remove and then links it in front, so head and tail stay consistent.
 */
package app.core;

import android.util.SparseArray;

import java.util.LinkedList;

public final class LruLinkedList<T> {
    public LinkedEntry<T> head;
    public LinkedEntry<T> tail;
    public final SparseArray<LinkedEntry<T>> entries = new SparseArray<>();

    public final void moveToHead(LinkedEntry<T> entry) {
        // An entry that is already at the head is left in place, and remove is skipped.
        if (this.head == entry) {
            return;
        }
        // For the list A, B, C, moving C unlinks it so that B becomes the tail; C then links
        // before A, giving C, A, B.
        remove(entry);
        LinkedEntry<T> oldHead = this.head;
        if (oldHead != null) {
            entry.next = oldHead;
            oldHead.prev = entry;
            this.head = entry;
        } else {
            // Reached only when the list is empty after removal, so the entry becomes both head
            // and tail.
            this.head = entry;
            this.tail = entry;
        }
    }

    // Unlinks the entry from its neighbours and fixes head and tail.
    public final synchronized void remove(LinkedEntry<T> entry) {
        LinkedEntry<T> prev = entry.prev;
        LinkedEntry<T> next = entry.next;
        if (prev != null) {
            prev.next = next;
        }
        if (next != null) {
            next.prev = prev;
        }
        entry.prev = null;
        entry.next = null;
        if (entry == this.head) {
            this.head = next;
        }
        if (entry == this.tail) {
            this.tail = prev;
        }
    }

    /**
     * Node holding an int key and its list of values; toString prints only the key.
     */
    public static final class LinkedEntry<I> {
        public int key;
        public LinkedList<I> values;
        public LinkedEntry<I> prev = null;
        public LinkedEntry<I> next;

        public LinkedEntry(int key, LinkedList values) {
            this.key = key;
            this.values = values;
            this.next = null;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("LinkedEntry(key: ");
            sb.append(this.key);
            sb.append(")");
            return sb.toString();
        }
    }
}
