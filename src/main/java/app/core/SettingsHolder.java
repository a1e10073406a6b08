package app.core;

/**
 * Holds one Settings reference, set at construction and never null-checked.
 */
public final class SettingsHolder {
    public final Settings settings;

    public SettingsHolder(Settings settings) {
        this.settings = settings;
    }
}
