/*
 * Argument checks that throw IllegalArgumentException on a bad value.
 */
package app.core;

public final class ValueChecks {
    private ValueChecks() {
    }

    /** Throws unless angle lies in 0..360 degrees. */
    public static void validateAngle(int angle) {
        // Both ends count: 0 and 360 pass, -1 and 361 throw.
        if (angle < 0 || angle > 360) {
            throw new IllegalArgumentException(String.format("Illegal angle %d: must be >=0 and <= 360", angle));
        }
    }
}
