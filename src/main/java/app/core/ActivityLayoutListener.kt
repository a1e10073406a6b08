/*
 * Keeps one global-layout listener per activity and runs a ScheduleCheck on the main thread
 * whenever that activity's view tree lays out. Registry.attach creates or reuses the listener in
 * the shared listeners map, adds it to the root view's ViewTreeObserver and runs a first check;
 * Registry.detach drops the map entry and unregisters it. The attached flag makes each act once
 * per state change. Every entry point returns early while CrashShield.isSuppressed holds and
 * passes thrown errors to CrashShield.report.
 */
package app.core

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

class ActivityLayoutListener(
    activity: Activity,
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Held weakly, so get() can return null once the activity has been garbage-collected.
     */
    val activityRef: WeakReference<Activity> = WeakReference(activity)
    val handler: Handler = Handler(Looper.getMainLooper())
    val attached = AtomicBoolean(false)

    override fun onGlobalLayout() {
        if (CrashShield.isSuppressed(this)) return
        try {
            scheduleCheck()
        } catch (throwable: Throwable) {
            CrashShield.report(throwable, this)
        }
    }

    fun scheduleCheck() {
        if (CrashShield.isSuppressed(this)) return
        try {
            val check = ScheduleCheck(this, 0)
            // Runs inline on the main thread; from any other thread it is posted to the
            // main-looper handler, so the check always runs on the main thread.
            if (Thread.currentThread() === Looper.getMainLooper().getThread()) {
                check.run()
            } else {
                handler.post(check)
            }
        } catch (throwable: Throwable) {
            CrashShield.report(throwable, this)
        }
    }

    class Registry {
        fun attach(activity: Activity) {
            // Keyed by hashCode, so detach finds the listener that attach created only when it is
            // given the same activity instance.
            val key = activity.hashCode()
            val listener = listeners.getOrPut(key) { ActivityLayoutListener(activity) }
            if (CrashShield.isSuppressed(ActivityLayoutListener::class.java)) return
            try {
                if (CrashShield.isSuppressed(listener)) return
                try {
                    // getAndSet returns the old value, so a second attach while already attached
                    // stops here and the listener is never added twice.
                    if (listener.attached.getAndSet(true)) return
                    val root = ThemeAttrs.rootView(listener.activityRef.get())
                    val observer = root?.viewTreeObserver
                    if (observer == null || !observer.isAlive) return
                    observer.addOnGlobalLayoutListener(listener)
                    listener.scheduleCheck()
                } catch (throwable: Throwable) {
                    CrashShield.report(throwable, listener)
                }
            } catch (throwable: Throwable) {
                CrashShield.report(throwable, ActivityLayoutListener::class.java)
            }
        }

        fun detach(activity: Activity) {
            val key = activity.hashCode()
            // The map entry is removed before the suppression checks, so it goes even when
            // unregistering is skipped.
            val listener = listeners.remove(key) ?: return
            if (CrashShield.isSuppressed(ActivityLayoutListener::class.java)) return
            try {
                if (CrashShield.isSuppressed(listener)) return
                try {
                    if (!listener.attached.getAndSet(false)) return
                    val root = ThemeAttrs.rootView(listener.activityRef.get())
                    val observer = root?.viewTreeObserver
                    if (observer == null || !observer.isAlive) return
                    observer.removeOnGlobalLayoutListener(listener)
                } catch (throwable: Throwable) {
                    CrashShield.report(throwable, listener)
                }
            } catch (throwable: Throwable) {
                CrashShield.report(throwable, ActivityLayoutListener::class.java)
            }
        }
    }

    companion object {
        val registry: Registry = Registry()
        private val listeners: MutableMap<Int, ActivityLayoutListener> =
            HashMap()
    }
}
