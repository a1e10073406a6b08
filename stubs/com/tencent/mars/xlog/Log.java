/*
 * Stand-in for Tencent Mars xlog's com.tencent.mars.xlog.Log (not served): the level calls the app
 * makes, written to android.util.Log instead of xlog's native log files.
 */
package com.tencent.mars.xlog;

public final class Log {
    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
