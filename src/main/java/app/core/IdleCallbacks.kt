package app.core

import android.os.MessageQueue
import dramero.world.android.flutter.FlutterManager

/**
 * Runs the deferred start-up work once the thread's queue goes idle, then removes itself.
 */
class IdleCallbacks private constructor() : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        FlutterManager.ensureFlutterCache(FlutterManager.COMMON_ACT)
        return false
    }

    companion object {
        @JvmField
        val instance = IdleCallbacks()
    }
}
