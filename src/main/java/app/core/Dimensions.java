package app.core;

/**
 * Holds a width, a height and a scale.
 */
public final class Dimensions {
    public int width;
    public int height;

    public float scale;

    public Dimensions() {
    }

    public Dimensions(DimensionSource source) {
    }
}
