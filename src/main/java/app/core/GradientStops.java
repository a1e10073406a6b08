/*
 * Holds a gradient as parallel arrays of colors and their positions.
 */
package app.core;

import java.util.List;

public final class GradientStops {
    public final int[] colors;
    public final float[] positions;

    public GradientStops(List<Integer> list, List<Float> list2) {
        // The length comes from the color list. The position list needs at least that many entries
        // or get throws IndexOutOfBoundsException, and any extra positions are ignored.
        int size = list.size();
        this.colors = new int[size];
        this.positions = new float[size];
        for (int i = 0; i < size; i++) {
            this.colors[i] = list.get(i).intValue();
            this.positions[i] = list2.get(i).floatValue();
        }
    }

    public GradientStops(int i, int i2) {
        this.colors = new int[]{i, i2};
        this.positions = new float[]{0.0f, 1.0f};
    }

    public GradientStops(int i, int i2, int i3) {
        this.colors = new int[]{i, i2, i3};
        this.positions = new float[]{0.0f, 0.5f, 1.0f};
    }
}
