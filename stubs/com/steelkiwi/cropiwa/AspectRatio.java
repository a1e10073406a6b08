/* Stand-in for CropIwa's AspectRatio (com.steelkiwi:cropiwa is not served): width to height. */
package com.steelkiwi.cropiwa;

public class AspectRatio {
    private final int width;
    private final int height;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getRatio() {
        return height == 0 ? 1f : (float) width / height;
    }
}
