package app.core;

import android.os.SystemClock;

/**
 * Remembers whether the app is in the foreground and since when.
 */
public final class ForegroundMonitor {
    public static final ForegroundMonitor INSTANCE = new ForegroundMonitor();

    public volatile boolean foreground;
    public volatile long changedAt;

    public void onForegroundChanged(boolean foreground) {
        this.foreground = foreground;
        this.changedAt = SystemClock.elapsedRealtime();
    }
}
