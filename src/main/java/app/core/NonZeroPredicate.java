/*
 * Shared stateless check that passes an int when ModeCodes maps it to a nonzero value.
 */
package app.core;

public final class NonZeroPredicate implements IntChecker {
    public static final NonZeroPredicate INSTANCE = new NonZeroPredicate();

    @Override
    public final boolean test(int i) {
        return ModeCodes.fromValue(i) != 0;
    }
}
