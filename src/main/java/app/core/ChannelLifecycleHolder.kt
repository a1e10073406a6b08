package app.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import com.dramero.common.android.app.Act
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * The lifecycle of one bound card: started while it is attached to an activity, where it runs
 * the blocks posted to it in order; destroyed when it is attached again (a new bind) or the
 * activity ends.
 */
class ChannelLifecycleHolder : LifecycleOwner {
    val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    private val channel = Channel<() -> Unit>(Channel.UNLIMITED)
    private var job: Job? = null

    fun onLifecycleEvent(event: Lifecycle.Event) = lifecycleRegistry.handleLifecycleEvent(event)

    /** Runs the posted blocks until the holder is detached. */
    suspend fun drainChannel() {
        for (block in channel) block()
    }

    /** Runs a block on the main thread while the holder is started. */
    fun post(block: () -> Unit) {
        channel.trySend(block)
    }

    /**
     * Ends the running attachment, if any (its onDestroy runs); otherwise attaches the holder to
     * the activity, with onDestroy run when that attachment ends.
     */
    fun attachTo(act: Act, onDestroy: () -> Unit) {
        val running = job
        if (running != null && running.isActive) {
            running.cancel()
            return
        }
        if (lifecycleRegistry.currentState == Lifecycle.State.DESTROYED) return
        job = act.lifecycleScope.launch { LifecycleBoundBlock(this@ChannelLifecycleHolder, onDestroy).run() }
    }
}
