package app.core

import android.media.AudioAttributes
import android.media.SoundPool

/**
 * The app's short sounds, loaded once into a SoundPool so that they play without delay.
 */
object SoundResources {
    private var pool: SoundPool? = null
    private val loaded = HashMap<Int, Int>()

    @JvmStatic
    fun load() {
        if (pool != null) return
        val soundPool = SoundPool.Builder()
            .setMaxStreams(2)
            .setAudioAttributes(
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT).build()
            )
            .build()
        pool = soundPool
        loaded[meow.world.hello.R.raw.dramero_app_inner_push_audio] =
            soundPool.load(AppContext.context, meow.world.hello.R.raw.dramero_app_inner_push_audio, 1)
    }

    /** Plays a loaded sound; false when the sound was not loaded here. */
    @JvmStatic
    fun play(soundRes: Int): Boolean {
        val soundPool = pool ?: return false
        val id = loaded[soundRes] ?: return false
        return soundPool.play(id, 1f, 1f, 1, 0, 1f) != 0
    }
}
