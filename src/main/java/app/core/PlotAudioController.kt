package app.core

import android.media.MediaPlayer

/**
 * Plays a voice date's lines, one audio at a time. onStart runs when a line starts playing; when
 * it ends, or fails, its node token (the item's title) goes to onTitleChanged or onError, so the date moves on.
 */
class PlotAudioController(
    val onStart: () -> Unit,
    val onTitleChanged: ((String) -> Unit)?,
    private val onError: (String) -> Unit,
) {
    var player: MediaPlayer? = null
    var currentItem: AudioItem? = null
    private var paused = false

    fun play(item: AudioItem) {
        end()
        currentItem = item
        val token = item.title ?: ""
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        mediaPlayer.setOnPreparedListener {
            it.start()
            onStart()
        }
        mediaPlayer.setOnCompletionListener { onTitleChanged?.invoke(token) }
        mediaPlayer.setOnErrorListener { _, _, _ ->
            onError(token)
            true
        }
        try {
            mediaPlayer.setDataSource(item.audioUrl)
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            ImageCodecUtils.logError("PlotAudioController", "play failed: ${e.message}")
            onError(token)
        }
    }

    fun isPlaying(): Boolean = try {
        player?.isPlaying == true
    } catch (e: IllegalStateException) {
        false
    }

    fun pause() {
        if (isPlaying()) {
            player?.pause()
            paused = true
        }
    }

    fun resume() {
        if (paused) {
            paused = false
            player?.start()
        }
    }

    /** Stops the current line; nothing more is reported for it. */
    fun end() {
        paused = false
        player?.let {
            it.setOnCompletionListener(null)
            it.setOnErrorListener(null)
            it.release()
        }
        player = null
    }

    fun release() = end()
}
