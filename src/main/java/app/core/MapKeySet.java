/*
 * Live key view over a CompactMap. Changes made through it go to the map, and each operation first
 * checks whether the map currently keeps its entries in a delegate Map.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapKeySet extends AbstractSet {
    public final CompactMap backingMap;
    public MapKeySet(CompactMap map) {
        this.backingMap = map;
    }

    @Override
    public final void clear() {
        this.backingMap.clear();
    }

    @Override
    public final boolean contains(Object o) {
        return this.backingMap.containsKey(o);
    }

    @Override
    public final boolean remove(Object obj) {
        boolean removed;
        // When the map has a delegate, the delegate's own key set handles removal.
        Map delegate = this.backingMap.delegateOrNull();
        if (delegate != null) {
            return delegate.keySet().remove(obj);
        }
        Object result = this.backingMap.removeHelper(obj);
        // A sentinel, not null, marks a miss, so a key whose value is null still counts as
        // removed.
        if (result != CompactMap.NOT_FOUND) {
            removed = true;
        } else {
            removed = false;
        }
        return removed;
    }

    @Override
    public final Iterator iterator() {
        CompactMap map = this.backingMap;
        Map delegate = map.delegateOrNull();
        if (delegate != null) {
            return delegate.keySet().iterator();
        }
        // Without a delegate, iteration walks the map's compact storage through
        // CompactKeyIterator.
        return new CompactKeyIterator(map);
    }

    @Override
    public final int size() {
        return this.backingMap.size();
    }
}
