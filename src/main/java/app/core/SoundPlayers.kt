package app.core

import android.content.Context
import android.media.MediaPlayer

/** Plays one raw sound resource, from SoundResources when it is loaded there. */
object SoundPlayers {
    class Player {
        var soundRes: Int = 0

        fun play(context: Context) {
            if (soundRes == 0 || SoundResources.play(soundRes)) return
            val player = MediaPlayer.create(context, soundRes) ?: return
            player.setOnCompletionListener { it.release() }
            player.start()
        }
    }

    @JvmStatic
    fun create(): Player = Player()
}
