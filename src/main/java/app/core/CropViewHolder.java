/*
 * Holds one CropIwaView for CropViewCallback users; the reference is fixed at construction.
 */
package app.core;

import com.steelkiwi.cropiwa.CropIwaView;

public final class CropViewHolder implements CropViewCallback {
    public final CropIwaView cropView;

    public CropViewHolder(CropIwaView cropView) {
        this.cropView = cropView;
    }
}
