package app.core;

import rx.functions.Func1;

/**
 * Turns one value into another; CollectionUtils applies it to each element of a list, and an rx
 * Observable to each item.
 */
public interface Mapper<T, R> extends Func1<T, R> {
    R call(T input);
}
