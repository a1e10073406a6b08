/*
 * Mirrors the lifecycle into owner.isStarted, setting it true on ON_START and false on ON_STOP;
 * every other event leaves the flag unchanged.
 */
package app.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * StartStop 生命周期监听器
 */
class StartStopObserver(
    private val owner: LifecycleTracker,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            owner.isStarted = true
            return
        }
        if (event == Lifecycle.Event.ON_STOP) {
            owner.isStarted = false
        }
    }
}
