/*
 * Stand-in for CropIwa's image config (not served): scale limits, scale and scale type; apply()
 * tells the listeners (the crop view) to lay the image out again.
 */
package com.steelkiwi.cropiwa.config;

import java.util.ArrayList;
import java.util.List;

public class CropIwaImageViewConfig {
    public float minScale = 0.7f;
    public float maxScale = 3f;
    public float scale = 1f;
    public ScaleType scaleType = ScaleType.CENTER_INSIDE;
    public final List<ConfigChangeListener> listeners = new ArrayList<>();

    public void apply() {
        for (ConfigChangeListener listener : new ArrayList<>(listeners)) {
            listener.onConfigChanged();
        }
    }
}
