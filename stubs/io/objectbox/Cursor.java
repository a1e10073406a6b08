/*
 * Stand-in for ObjectBox's Cursor (see BoxStore). A generated cursor's put hands the entity's
 * values over in one or more collect calls, each as (property id, value) pairs, a property id of 0
 * meaning "no value"; the first call carries PUT_FLAG_FIRST, the last PUT_FLAG_COMPLETE, which
 * stores the record in the cursor's transaction under the given id, or a new one when it is 0, and
 * returns that id.
 */
package io.objectbox;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public abstract class Cursor<T> implements Closeable {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 1 << 1;

    private static final AtomicLong handles = new AtomicLong();
    private static final Map<Long, Cursor<?>> open = new ConcurrentHashMap<>();

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStore;
    private Map<Integer, Object> record;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStore = boxStore;
        open.put(cursor, this);
    }

    /**
     * Handles are plain counters here, not native pointers as in ObjectBox.
     */
    static long newHandle() {
        return handles.incrementAndGet();
    }

    public abstract long put(T entity);

    protected abstract long getId(T entity);

    Transaction getTx() {
        return tx;
    }

    @Override
    public void close() {
        open.remove(cursor);
    }

    protected static long collect400000(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idStr4, String valueStr4) {
        return collect(cursor, keyIfComplete, flags,
                idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idStr4, valueStr4);
    }

    protected static long collect313311(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idBA1, byte[] valueBA1,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idInt1, int valueInt1,
                                        int idInt2, int valueInt2, int idInt3, int valueInt3,
                                        int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        return collect(cursor, keyIfComplete, flags,
                idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idBA1, valueBA1,
                idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3,
                idInt1, valueInt1, idInt2, valueInt2, idInt3, valueInt3,
                idFloat1, valueFloat1, idDouble1, valueDouble1);
    }

    private static long collect(long handle, long keyIfComplete, int flags, Object... pairs) {
        Cursor<?> c = open.get(handle);
        if (c == null) {
            throw new IllegalStateException("Cursor " + handle + " is closed");
        }
        if ((flags & PUT_FLAG_FIRST) != 0 || c.record == null) {
            c.record = new HashMap<>();
        }
        for (int i = 0; i < pairs.length; i += 2) {
            int id = (Integer) pairs[i];
            if (id != 0) {
                c.record.put(id, pairs[i + 1]);
            }
        }
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return 0;
        }
        String dbName = c.entityInfo.getDbName();
        // A non-zero id is stored as given, and apply raises the counter to it, while ObjectBox
        // refuses a new id above its sequence unless the id property is assignable.
        long id = keyIfComplete != 0 ? keyIfComplete : c.boxStore.nextId(dbName);
        c.tx.put(dbName, id, c.record);
        c.record = null;
        return id;
    }
}
