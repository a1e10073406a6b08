/*
 * Declares a single-method callback that receives one value of type T.
 */
package app.core;

public interface Consumer<T> {
    void accept(T t);
}
