package app.core;

/**
 * A factory that always gives the same value.
 */
public final class ConstantFactory<T> implements ValueFactory<T> {
    private final T value;

    public ConstantFactory(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        return value;
    }
}
