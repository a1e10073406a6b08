/*
 * Adapts the download engine's log sink to the app logger, forwarding warn and debug messages with
 * their tags unchanged.
 */
package com.talvetra.mdp.netlib.download;

import app.core.AppLogger;
import core.TaskLogger;

public final class DownloadLogger implements TaskLogger.LogSink {

    @Override
    public void warn(String tag, String message) {
        AppLogger.warn(tag, message);
    }

    @Override
    public void debug(String tag, String message) {
        AppLogger.debug(tag, message);
    }

}
