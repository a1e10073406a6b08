package app.core;

/** Maps values from an input range onto an output range. */
public final class TimeInterpolator {
    public long currentValue;
    public long inputEnd;
    public long lastInput;
    public final long inputOrigin;
    public final long inputStart;
    public long outputStart;
    public long outputEnd;
    public final long offset;

    /**
     * Creates a new instance of {@link TimeInterpolator}.
     *
     * @param inputStart  The first stored input value.
     * @param inputOrigin The input value used for the initial interpolation.
     * @param inputEnd    The end of the input range.
     * @param outputStart The start of the output range.
     * @param outputEnd   The end of the output range.
     * @param offset      The offset subtracted from the interpolated value.
     */
    public TimeInterpolator(
            long inputStart,
            long inputOrigin,
            long inputEnd,
            long outputStart,
            long outputEnd,
            long offset) {
        this.inputStart = inputStart;
        this.inputOrigin = inputOrigin;
        this.lastInput = 0;
        this.inputEnd = inputEnd;
        this.outputStart = outputStart;
        this.outputEnd = outputEnd;
        this.offset = offset;
        this.currentValue =
                interpolate(inputOrigin, 0, inputEnd, outputStart, outputEnd, offset);
    }

    /**
     * Maps the input linearly onto the output range, applies the offset and clamps the result
     * to the output range.
     */
    public static long interpolate(long input, long inputStart, long inputEnd,
                                   long outputStart, long outputEnd, long offset) {
        boolean shouldInterpolate = outputStart + 1 < outputEnd && inputStart + 1 < inputEnd;
        if (!shouldInterpolate) {
            return outputStart;
        }
        long result =
                (long) (((float) (outputEnd - outputStart) / (inputEnd - inputStart))
                        * (input - inputStart));
        return androidx.core.math.MathUtils.clamp(outputStart + result - offset - result / 20, outputStart, outputEnd - 1);
    }
}
