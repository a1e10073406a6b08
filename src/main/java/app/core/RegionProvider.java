/*
 * Creates a CroppedRegion for a Rect using the supplied RegionAllocator.
 */
package app.core;

import android.graphics.Rect;

/**
 * 区域相关的抽象
 */
public interface RegionProvider {
    CroppedRegion createCropped(RegionAllocator allocator, Rect rect);
}
