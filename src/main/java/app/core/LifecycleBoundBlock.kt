package app.core

import androidx.lifecycle.Lifecycle

/**
 * Moves [owner] to ON_START and drains its channel. Afterwards, even on failure, it moves
 * to ON_DESTROY and runs [onDestroy], unless the owner is already destroyed.
 */
class LifecycleBoundBlock(
    private val owner: ChannelLifecycleHolder,
    private val onDestroy: () -> Unit
) {
    suspend fun run() {
        try {
            owner.onLifecycleEvent(Lifecycle.Event.ON_START)
            owner.drainChannel()
        } finally {
            // Runs on normal return, on exceptions and on coroutine cancellation, so the owner
            // always leaves ON_START.
            cleanup()
        }
    }

    private fun cleanup() {
        // Skips the destroy event and callback when the owner was already destroyed, so neither
        // runs twice.
        if (owner.lifecycleRegistry.currentState != Lifecycle.State.DESTROYED) {
            owner.onLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            onDestroy()
        }
    }
}
