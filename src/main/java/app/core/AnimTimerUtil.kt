package app.core

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Runs animation and UI steps on the main thread. Runnables posted with a delay stay in pending
 * until they run, so that they can be taken back.
 */
object AnimTimerUtil {
    private val handler = Handler(Looper.getMainLooper())

    @JvmField
    val pending: MutableSet<Runnable> = java.util.Collections.synchronizedSet(LinkedHashSet())

    /**
     * True on the main thread, where the app's setup and all UI work run.
     */
    @JvmStatic
    fun isActive(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }

    /** Runs the task now when on the main thread, else posts it there. */
    @JvmStatic
    fun runOnMain(task: Runnable) {
        if (isActive()) task.run() else post(task)
    }

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) {
        pending.add(task)
        handler.postDelayed({ if (pending.remove(task)) task.run() }, delayMillis)
    }

    /**
     * Like postDelayed, but the task is dropped once the owner is destroyed.
     */
    @JvmStatic
    fun runDelayed(owner: LifecycleOwner, task: Runnable, delayMillis: Long) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    pending.remove(task)
                    source.lifecycle.removeObserver(this)
                }
            }
        })
        postDelayed(task, delayMillis)
    }
}
