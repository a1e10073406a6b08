/*
 * Stand-in for CropIwa's overlay config (not served): the crop frame's shape and aspect ratio and
 * how it is drawn; the app tells listeners of changes through pendingListeners.
 */
package com.steelkiwi.cropiwa.config;

import com.steelkiwi.cropiwa.AspectRatio;
import com.steelkiwi.cropiwa.shape.CropIwaShape;

import java.util.ArrayList;
import java.util.List;

public class CropIwaOverlayConfig {
    public boolean dynamicCrop;
    public boolean maintainAspectRatio = true;
    public boolean showGrid;
    public AspectRatio aspectRatio = new AspectRatio(1, 1);
    public OverlayStyle style = OverlayStyle.PLAIN;
    public final List<ConfigChangeListener> listeners = new ArrayList<>();
    public final List<ConfigChangeListener> pendingListeners = new ArrayList<>();
    private CropIwaShape cropShape;

    public CropIwaShape getCropShape() {
        return cropShape;
    }

    public void setCropShape(CropIwaShape cropShape) {
        this.cropShape = cropShape;
    }
}
