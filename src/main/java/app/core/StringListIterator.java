/*
 * Read-only ListIterator over a StringList's items, starting at a given index. Navigation calls go
 * to an iterator over the inner list, and add, remove and set always throw
 * UnsupportedOperationException.
 */
package app.core;

import java.util.ListIterator;

/**
 * {@link java.util.ListIterator} corresponding to {@link StringList}.
 */
public final class StringListIterator implements ListIterator<String> {
    public final ListIterator<String> iterator;

    /**
     * listIterator throws IndexOutOfBoundsException for an index below 0 or above the list's size;
     * an index equal to the size starts at the end.
     */
    public StringListIterator(StringList list, int index) {
        this.iterator = list.items.listIterator(index);
    }

    @Override
    public void add(String e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public boolean hasPrevious() {
        return iterator.hasPrevious();
    }

    @Override
    public String next() {
        return iterator.next();
    }

    @Override
    public int nextIndex() {
        return iterator.nextIndex();
    }

    @Override
    public String previous() {
        return iterator.previous();
    }

    @Override
    public int previousIndex() {
        return iterator.previousIndex();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(String e) {
        throw new UnsupportedOperationException();
    }
}
