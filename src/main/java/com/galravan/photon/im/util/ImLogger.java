package com.galravan.photon.im.util;

import android.util.Log;

/**
 * Log output of the IM client, to the Android log under the caller's tag.
 */
public final class ImLogger {
    private ImLogger() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
