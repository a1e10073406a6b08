/*
 * Base for iterators that produce bytes: subclasses supply nextByte, next boxes it as a Byte, and
 * removal is never supported.
 */
package app.core;

import java.util.Iterator;

public abstract class ByteIterator implements Iterator {
    public final int kind;

    @Override
    public final void remove() {
        // Both branches throw the same exception, so kind does not change this behaviour.
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    public abstract byte nextByte();

    public ByteIterator(int i) {
        this.kind = i;
    }

    @Override
    public Object next() {
        return Byte.valueOf(nextByte());
    }
}
