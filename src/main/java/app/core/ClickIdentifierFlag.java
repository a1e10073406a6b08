/*
 * Exposes one boolean flag, built once at class load from FlagUris.contentUri with default false;
 * isEnabled reads its current value on each call.
 */
package app.core;

import android.net.Uri;

public final class ClickIdentifierFlag implements BooleanFlag {
    public static final FlagValue flag;

    static {
        Uri uri = FlagUris.contentUri();
        flag = (FlagValue) new FlagFactory(uri, false, true).createBoolean("measurement.client.click_identifier_control.dev", false);
    }

    @Override
    public final boolean isEnabled() {
        return ((Boolean) flag.get()).booleanValue();
    }
}
