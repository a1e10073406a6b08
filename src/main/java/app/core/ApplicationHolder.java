package app.core;

import android.app.Application;

/**
 * Holds the running application for code that cannot reach it otherwise.
 */
public final class ApplicationHolder {
    private static final ApplicationHolder INSTANCE = new ApplicationHolder();

    public Application application;

    public static ApplicationHolder getInstance() {
        return INSTANCE;
    }
}
