/* Stand-in for ObjectBox's Query (see io.objectbox.BoxStore): finds or removes the matching entities, by id. */
package io.objectbox.query;

import io.objectbox.Box;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Query<T> {
    private final Box<T> box;
    private final Predicate<Map<Integer, Object>> match;

    Query(Box<T> box, Predicate<Map<Integer, Object>> match) {
        this.box = box;
        this.match = match;
    }

    public List<T> find() {
        return box.find(match, false);
    }

    public T findFirst() {
        List<T> all = find();
        return all.isEmpty() ? null : all.get(0);
    }

    public long remove() {
        return box.find(match, true).size();
    }
}
