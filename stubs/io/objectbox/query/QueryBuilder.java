/* Stand-in for ObjectBox's QueryBuilder (see io.objectbox.BoxStore): conditions joined by AND. */
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class QueryBuilder<T> {
    private final Box<T> box;
    private Predicate<Map<Integer, Object>> match = record -> true;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property<T> property, String value) {
        match = match.and(record -> Objects.equals(record.get(property.id), value));
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, match);
    }
}
