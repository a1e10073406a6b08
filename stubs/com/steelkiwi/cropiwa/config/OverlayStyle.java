/* Stand-in for CropIwa's overlay style (not served): PLAIN draws the crop frame without a grid. */
package com.steelkiwi.cropiwa.config;

public enum OverlayStyle {
    PLAIN
}
