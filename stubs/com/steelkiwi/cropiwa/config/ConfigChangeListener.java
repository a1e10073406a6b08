/* Stand-in for CropIwa's ConfigChangeListener (not served): told when a config has changed. */
package com.steelkiwi.cropiwa.config;

public interface ConfigChangeListener {
    void onConfigChanged();
}
