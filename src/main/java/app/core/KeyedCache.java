/*
 * String-keyed store of JsValue entries with lookup, membership test and insert.
 */
package app.core;

public interface KeyedCache {
    JsValue get(String key);

    boolean contains(String key);

    void put(String key, JsValue value);
}
