/*
 * Live collection of a map's values. Size, emptiness, membership and clear go straight to the map,
 * and iteration wraps the entry iterator in a ValueIterator. The removal methods first try the
 * AbstractCollection versions, which remove through the iterator; if those throw
 * UnsupportedOperationException, they fall back to removing keys from the map.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class MapValuesCollection extends AbstractCollection {
    public final Map map;

    @Override public final void clear() {
        this.map.clear();
    }

    @Override public final boolean contains(Object obj) {
        return this.map.containsValue(obj);
    }

    @Override public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override public final Iterator iterator() {
        Iterator it = this.map.entrySet().iterator();
        return new ValueIterator(it);
    }

    @Override public final int size() {
        return this.map.size();
    }

    public MapValuesCollection(Map map2) {
        this.map = map2;
    }

    @Override public final boolean remove(Object obj) {
        try {
            return super.remove(obj);
        } catch (UnsupportedOperationException unused) {
            // Removes only the first entry whose value matches by safeEquals; with {a=1, b=1},
            // remove(1) leaves one entry.
            for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
                if (ValueUtils.safeEquals(obj, entry.getValue())) {
                    this.map.remove(entry.getKey());
                    return true;
                }
            }
            return false;
        }
    }

    @Override public final boolean removeAll(Collection collection) {
        // A null argument fails here even when the map is empty.
        Objects.requireNonNull(collection);
        try {
            return super.removeAll(collection);
        } catch (UnsupportedOperationException unused) {
            // Keys are gathered first and removed afterwards, so the map is not changed while its
            // entry set is iterated; with {a=1, b=2, c=1}, removeAll([1]) removes a and c and
            // returns true.
            HashSet hashSet = new HashSet();
            for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
                if (collection.contains(entry.getValue())) {
                    hashSet.add(entry.getKey());
                }
            }
            return this.map.keySet().removeAll(hashSet);
        }
    }

    @Override public final boolean retainAll(Collection collection) {
        Objects.requireNonNull(collection);
        try {
            return super.retainAll(collection);
        } catch (UnsupportedOperationException unused) {
            // Keeps each key whose value is in the collection and removes every other key.
            HashSet hashSet = new HashSet();
            for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
                if (collection.contains(entry.getValue())) {
                    hashSet.add(entry.getKey());
                }
            }
            return this.map.keySet().retainAll(hashSet);
        }
    }
}
