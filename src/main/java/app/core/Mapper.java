package app.core;

/**
 * Turns one value into another; CollectionUtils applies it to each element of a list.
 */
public interface Mapper<T, R> {
    R call(T input);
}
