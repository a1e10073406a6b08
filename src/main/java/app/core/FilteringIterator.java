/*
 * Lazily filters another iterator, yielding only the elements the predicate accepts. hasNext
 * searches ahead and stores the match in nextItem, and next hands it out, so the two share the
 * state field; repeated hasNext calls do not advance the source.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteringIterator extends ByteIterator {
    public Object nextItem;
    public final Iterator sourceIterator;
    public final Source predicate;
    // 1 = item ready, 2 = not computed, 3 = exhausted, 4 = computing
    public int state = 2;

    public FilteringIterator(Iterator it, Source source) {
        super(0);
        this.sourceIterator = it;
        this.predicate = source;
    }

    @Override
    public final boolean hasNext() {
        int current = this.state;
        if (current == 4) {
            throw new IllegalStateException();
        }
        if (current == 0) {
            throw null;
        }
        if (current == 1) {
            return true;
        }
        if (current == 3) {
            return false;
        }
        // State 4 during the search makes a reentrant hasNext, such as one from inside the
        // predicate, throw. Example: with source 1, 2, 3 and a predicate accepting even numbers, 1
        // is skipped, 2 is stored and state becomes 1.
        this.state = 4;
        Object obj = null;
        while (true) {
            if (!this.sourceIterator.hasNext()) {
                this.state = 3;
                break;
            }
            Object candidate = this.sourceIterator.next();
            if (this.predicate.apply(candidate)) {
                obj = candidate;
                break;
            }
        }
        this.nextItem = obj;
        if (this.state != 3) {
            this.state = 1;
            return true;
        }
        return false;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Resetting to 2 makes the next hasNext search again, and clearing nextItem drops this
        // iterator's reference to the returned element.
        this.state = 2;
        Object obj = this.nextItem;
        this.nextItem = null;
        return obj;
    }
}
