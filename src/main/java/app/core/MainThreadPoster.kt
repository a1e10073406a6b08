package app.core

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Posts work to the main thread; work posted for a lifecycle owner is dropped when it is destroyed.
 */
object MainThreadPoster {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) {
        handler.postDelayed(task, delayMillis)
    }

    @JvmStatic
    fun postDelayed(owner: LifecycleOwner, task: Runnable, delayMillis: Long) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    handler.removeCallbacks(task)
                    source.lifecycle.removeObserver(this)
                }
            }
        })
        handler.postDelayed(task, delayMillis)
    }

    /**
     * Runs the task after the delay, replacing an earlier schedule of the same task.
     */
    @JvmStatic
    fun schedule(task: Runnable, delayMillis: Long) {
        handler.removeCallbacks(task)
        handler.postDelayed(task, delayMillis)
    }

    @JvmStatic
    fun cancel(task: Runnable?) {
        if (task != null) handler.removeCallbacks(task)
    }
}
