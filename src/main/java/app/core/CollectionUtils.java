/*
 * Null-tolerant helpers for mapping lists and comparing objects.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class CollectionUtils {

    /**
     * A null source gives null rather than an empty list. Otherwise there is one result per item
     * in source order, with null results included.
     */
    public static <T, R> ArrayList<R> mapList(List<T> source, Mapper<T, R> converter) {
        if (source == null) {
            return null;
        }
        ArrayList<R> out = new ArrayList<>();
        for (T item : source) {
            out.add(converter.call(item));
        }
        return out;
    }

    public static boolean equalsSafe(Object a, Object b) {
        // Two nulls are equal and a null never equals a non-null; in all other cases a.equals(b)
        // decides.
        return a == b || (a != null && a.equals(b));
    }
}
