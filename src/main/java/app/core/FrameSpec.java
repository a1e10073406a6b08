/*
 * Immutable holder for an int value, an enabled flag and a count, all set once by the constructor.
 */
package app.core;

public final class FrameSpec {
    public final int value;
    public final boolean enabled;
    public final int count;

    public FrameSpec(final int value, final boolean enabled, final int count) {
        super();
        this.value = value;
        this.enabled = enabled;
        this.count = count;
    }
}
