package app.core;

/**
 * T is itself the array type, since newArray returns T, not T[].
 */
public interface TaggedArrayFactory<T>
{
    int size();

    int indexOf(T instance);

    /**
     * Creates a new array of the given size.
     */
    T newArray(int sOff);

    String getTag();
}
