/*
 * Process-wide static holder for the application, its contexts, the network country code and
 * cached process and package names. Most helpers return null or false until appContext is set.
 * Lookups cache their result in the static fields, so later calls skip the system queries.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import java.io.FileInputStream;
import java.util.List;

public final class AppContext {
    /** The running application, set when it attaches its base context. */
    public static MeowApplication instance = null;
    public static Context context = null;
    public static Context appContext = null;
    /** The mobile country code of the SIM network, from the configuration; 0 when unknown. */
    public static int mcc = 0;
    public static String processName = null;
    public static String packageName = null;

    /**
     * Returns null before appContext is set, and the cached name once found. Otherwise it reads
     * the kernel command line first, then scans the running processes. It returns an empty string
     * when the pid is not positive or both lookups fail, and an empty result is not cached.
     */
    public static String getProcessName() {
        if (AppContext.appContext == null) {
            return null;
        }
        if (!TextUtils.isEmpty(AppContext.processName)) {
            return AppContext.processName;
        }
        final int pid = Process.myPid();
        if (pid <= 0) {
            return "";
        }
        // The name is read from at most the first 128 bytes of the command line.
        final byte[] array = new byte[128];
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream("/proc/" + pid + "/cmdline");
            int read;
            if ((read = fileInputStream.read(array)) > 0) {
                for (int i = 0; i < read; ++i) {
                    // The command line ends in NUL bytes, so the name is cut at the first
                    // non-positive byte; "com.x:remote" followed by a NUL gives "com.x:remote".
                    if (array[i] > 128 || array[i] <= 0) {
                        read = i;
                        break;
                    }
                }
                final String processName = new String(array, 0, read);
                if (!TextUtils.isEmpty(processName)) {
                    AppContext.processName = processName;
                    return processName;
                }
            }
        }
        catch (Exception ex) {
            MDLog.printErrStackTrace(AppContext.class.getName(), ex);
        }
        finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (java.io.IOException ignored) {
                }
            }
        }
        // fall back to the activity manager's process list
        final ActivityManager activityManager = (ActivityManager)AppContext.appContext.getSystemService("activity");
        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = null;
        try {
            // Any exception here, including a null process list, leaves runningAppProcessInfo
            // null, and the method returns an empty string.
            for (final ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    runningAppProcessInfo = info;
                    break;
                }
            }
        }
        catch (Exception ignored) {}
        if (runningAppProcessInfo != null && !TextUtils.isEmpty(runningAppProcessInfo.processName)) {
            AppContext.processName = runningAppProcessInfo.processName;
            return AppContext.processName;
        }
        return "";
    }

    /**
     * Strips any process suffix after the last colon, so "com.x:remote" becomes "com.x". The
     * result is computed once and cached while appContext is set.
     */
    public static String getPackageName() {
        if (AppContext.appContext != null) {
            if (AppContext.packageName == null) {
                AppContext.packageName = AppContext.appContext.getPackageName();
                if (AppContext.packageName.indexOf(":") >= 0) {
                    AppContext.packageName = AppContext.packageName.substring(0, AppContext.packageName.lastIndexOf(":"));
                }
            }
            return AppContext.packageName;
        }
        return null;
    }

    public static boolean isAppInForeground() {
        if (AppContext.appContext == null) {
            return false;
        }
        try {
            final List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager)AppContext.appContext.getSystemService("activity")).getRunningAppProcesses();
            if (runningAppProcesses == null) {
                return false;
            }
            final int pid = Process.myPid();
            for (final ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                // 100 is ActivityManager.IMPORTANCE_FOREGROUND, so only this process at foreground
                // importance counts; a null list or any exception yields false.
                if (info.importance == 100 && info.pid == pid) {
                    return true;
                }
            }
            return false;
        }
        catch (Exception ex) {
            return false;
        }
    }

    /**
     * Compares loopers by identity and logs both on every call; a thread without a looper gets
     * null and so returns false.
     */
    public static boolean isMainThread() {
        final Looper myLooper = Looper.myLooper();
        final Looper mainLooper = Looper.getMainLooper();
        AppLogger.info("AppContext", "isRunningInMainThread myLooper=" + myLooper + ", mainLooper=" + mainLooper);
        return myLooper == mainLooper;
    }
}
