/*
 * Static helpers for null-tolerant emptiness checks, dropping a leading character, joining with
 * spaces and filtering, plus a shared UTF-8 charset.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class CollectionUtils2 {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static String dropFirstChar(String str) {
        // An empty string gives min(1, 0) = 0, so "" stays ""; "abc" becomes "bc".
        return str.substring(Math.min(1, str.length()), str.length());
    }

    public static String joinToString(Collection collection) {
        StringBuilder sb = new StringBuilder();
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next != null) {
                sb.append(next.toString());
                sb.append(" ");
            }
        }
        // Each appended element is followed by a space, so the final one is cut off. Nulls are
        // skipped: [a, null, b] gives "a b", and an all-null collection gives "".
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }

    public static <T> ArrayList<T> filter(Collection<T> collection, Mapper<T, Boolean> predicate) {
        ArrayList<T> arrayList = new ArrayList<>();
        // A null collection gives an empty list instead of throwing, and the predicate must not
        // return null or unboxing fails.
        if (collection == null) {
            return arrayList;
        }
        for (T item : collection) {
            if (predicate.call(item).booleanValue()) {
                arrayList.add(item);
            }
        }
        return arrayList;
    }

    public static <T> ArrayList<T> listOf(T... items) {
        ArrayList<T> arrayList = new ArrayList<>(items.length);
        Collections.addAll(arrayList, items);
        return arrayList;
    }
}
