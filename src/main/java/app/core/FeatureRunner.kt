package app.core

import java.util.concurrent.atomic.AtomicBoolean

/** Runs the feature once it is enabled; [start] does nothing while [enabled] is false. */
object FeatureRunner {
    @JvmField
    val enabled = AtomicBoolean(false)

    @Volatile
    var started = false
        private set

    @JvmStatic
    fun start() {
        if (enabled.get()) started = true
    }
}
