/*
 * Minimal optional holder in which a null value means empty. of picks the empty or the filled
 * constructor, and getValue throws NoSuchElementException when empty.
 */
package app.core;

import java.util.NoSuchElementException;
import java.util.Objects;

public final class Optional<T> {
    public final T value;

    public Optional() {
        value = null;
    }

    /**
     * Unlike of, this constructor rejects null with a NullPointerException.
     */
    public Optional(T value) {
        this.value = Objects.requireNonNull(value, "value for optional is empty.");
    }

    public static <T> Optional<T> of(T value) {
        if (value == null) {
            return new Optional<>();
        } else {
            return new Optional<>(value);
        }
    }

    public final boolean isPresent() {
        return value != null;
    }

    public final T getValue() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }
}
