/*
 * Scans the system's list of processes in an error state for entries with condition 2 that belong
 * to this app's uid. For each one it captures the main thread's stack as a JSON array of strings
 * and hands new stacks to FeatureReporter. lastStackTrace persists across calls, so an identical
 * stack is reported only once.
 */
package app.core

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray

public object AnrMonitor {
    val myUid: Int = Process.myUid()

    val scheduler: ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor()

    // Last reported main-thread stack, used to skip duplicate reports
    var lastStackTrace: String = ""

    val errorReporter: AnrWatchdog = AnrWatchdog

    @JvmStatic
    fun reportAnr(manager: ActivityManager) {
        // When CrashShield suppresses this class, the call returns before querying the system
        // service.
        if (CrashShield.isSuppressed(AnrMonitor::class.java)) {
            return
        }
        try {
            // A null list ends the call with nothing reported.
            val processes = manager.processesInErrorState ?: return
            for (info in processes) {
                if (info.condition != 2 || info.uid != myUid) {
                    continue
                }
                val mainThread = Looper.getMainLooper().thread
                val stackTrace = mainThread.stackTrace
                val snapshot =
                    JSONArray().apply {
                        for (element in stackTrace) {
                            put(element.toString())
                        }
                    }.toString()

                // lastStackTrace is overwritten only after both checks pass, so a stack rejected
                // by ThreadFilter can still be reported later.
                if (snapshot == lastStackTrace || !ThreadFilter.shouldReport(mainThread)) {
                    continue
                }
                lastStackTrace = snapshot
                FeatureReporter(info.shortMsg, snapshot).report()
            }
        } catch (e: Throwable) {
            // Any Throwable from the scan or the report goes to CrashShield instead of
            // propagating.
            CrashShield.report(e, AnrMonitor::class.java)
        }
    }
}
