/* Stand-in for CropIwa's image scale type (not served): CENTER_INSIDE fits the whole image in view. */
package com.steelkiwi.cropiwa.config;

public enum ScaleType {
    CENTER_INSIDE
}
