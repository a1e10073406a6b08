/* Stand-in for ObjectBox's Transaction (see BoxStore): the puts of one writer, applied on commit. */
package io.objectbox;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Transaction {
    private final BoxStore store;
    private final List<Object[]> puts = new ArrayList<>();

    Transaction(BoxStore store) {
        this.store = store;
    }

    void put(String dbName, long id, Map<Integer, Object> record) {
        puts.add(new Object[] {dbName, id, record});
    }

    void commit() {
        store.apply(puts);
        puts.clear();
    }

    void close() {
        puts.clear();
    }
}
