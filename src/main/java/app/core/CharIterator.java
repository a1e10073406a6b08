/*
 * Iterates over the positions of a StringValue's text, wrapping each one in a new StringValue.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CharIterator implements Iterator {
    public final StringValue source;
    public int index;

    public CharIterator(StringValue source) {
        this.source = source;
        this.index = 0;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.source.value.length();
    }

    @Override
    public final Object next() {
        int i = this.index;
        if (i >= this.source.value.length()) {
            throw new NoSuchElementException();
        }
        this.index = i + 1;
        // Yields the index, not the character: a three-character value produces "0", "1" and "2".
        return new StringValue(String.valueOf(i));
    }
}
