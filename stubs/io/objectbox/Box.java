/*
 * Stand-in for ObjectBox's Box (see BoxStore): the entry to one entity's records. A writer is a
 * cursor on a new transaction; committing it stores its puts. Records are read back into new
 * entities by setting each property's field of the same name.
 */
package io.objectbox;

import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    public Cursor<T> getWriter() {
        return info.getCursorFactory().createCursor(new Transaction(store), Cursor.newHandle(), store);
    }

    public void commitWriter(Cursor<T> cursor) {
        cursor.getTx().commit();
    }

    public void releaseWriter(Cursor<T> cursor) {
        cursor.close();
        cursor.getTx().close();
    }

    /** The entities whose record matches, by id; when remove is set they are deleted too. */
    public List<T> find(Predicate<Map<Integer, Object>> match, boolean remove) {
        List<T> found = new ArrayList<>();
        List<Long> ids = new ArrayList<>();
        for (Map.Entry<Long, Map<Integer, Object>> e : store.records(info.getDbName()).entrySet()) {
            if (match.test(e.getValue())) {
                ids.add(e.getKey());
                found.add(read(e.getKey(), e.getValue()));
            }
        }
        if (remove) {
            store.remove(info.getDbName(), ids);
        }
        return found;
    }

    private T read(long id, Map<Integer, Object> record) {
        try {
            T entity = info.getEntityClass().getDeclaredConstructor().newInstance();
            for (Property<T> property : info.getAllProperties()) {
                Object value = property.isId ? Long.valueOf(id) : record.get(property.id);
                if (value == null) continue;
                Field field = field(entity.getClass(), property.name);
                Class<?> type = field.getType();
                if (type == int.class || type == Integer.class) value = ((Number) value).intValue();
                else if (type == long.class || type == Long.class) value = ((Number) value).longValue();
                field.set(entity, value);
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + info.getDbName() + " " + id, e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(type.getName() + "." + name);
    }
}
