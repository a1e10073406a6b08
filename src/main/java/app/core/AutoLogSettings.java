/*
 * Pushes a stored auto-init flag into the Facebook SDK once per process. The first initialize call
 * flips the shared initialized flag and writes autoInitSetting; until something sets its value,
 * the SDK gets false.
 */
package app.core;

import com.facebook.FacebookSdk;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The Facebook SDK's "auto init" setting: whether it may log app events by itself.
 */
public final class AutoLogSettings {
    public static final AutoLogSettings INSTANCE = new AutoLogSettings();
    public static final Setting autoInitSetting = new Setting();
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static final class Setting {
        public boolean value;
        public long lastTimestamp;
    }

    public void writeSetting(Setting setting) {
        FacebookSdk.setAutoInitEnabled(setting.value);
    }

    public void initialize() {
        // compareAndSet turns a second or concurrent call into a no-op, but writeSetting can still
        // be called directly to push a changed value.
        if (initialized.compareAndSet(false, true)) {
            writeSetting(autoInitSetting);
        }
    }
}
