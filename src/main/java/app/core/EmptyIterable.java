/*
 * Iterable whose iterator() returns the shared Delays.EMPTY_ITERATOR on every call.
 */
package app.core;

import java.util.Iterator;

public final class EmptyIterable implements Iterable
{

    @Override
    public final Iterator iterator() {
        return Delays.EMPTY_ITERATOR;
    }
}
