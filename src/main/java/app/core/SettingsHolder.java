/*
 * Immutable holder for one Settings object, set once at construction.
 */
package app.core;

import dramero.world.android.network.datakt.Settings;

public final class SettingsHolder {
    public final Settings settings;

    public SettingsHolder(Settings settings) {
        this.settings = settings;
    }
}
