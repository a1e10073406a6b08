/*
 * Converts a ValuePair into a MappedPair holding the same first and second values, through one
 * shared instance.
 */
package app.core;

public final class PairMapper implements Mapper {
    public static final PairMapper INSTANCE;

    static {

        INSTANCE = new PairMapper();
    }

    @Override
    public final Object apply(final Object o) {
        final ValuePair pair = (ValuePair) o;
        return new MappedPair(pair.first, pair.second);
    }
}
