package app.core

import android.media.MediaPlayer

/**
 * The app's one voice player: a single MediaPlayer, whose end is told to onComplete (through
 * CompletionForwarder). A chat voice row that leaves the screen stops it.
 */
object AudioPlayer {
    /** Runs when the playing audio ends; read on each completion. */
    @JvmField
    var onComplete: (() -> Unit)? = null

    private var player: MediaPlayer? = null

    /** Stops and frees what is playing; nothing when nothing plays. */
    @JvmStatic
    fun stop() {
        val current = player ?: return
        player = null
        try {
            current.stop()
        } catch (e: IllegalStateException) {
            // Not started yet: there is nothing to stop, only to free.
        }
        current.release()
    }
}
