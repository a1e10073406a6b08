package app.core

import android.content.Context
import android.media.AudioManager
import android.view.View

/** The click sound of the app's buttons, on unless the user's click-sound switch is off. */
object ClickSound {

    @JvmField
    var soundEnabled = true

    @JvmStatic
    fun playClickSound(context: Context) {
        if (soundEnabled) {
            (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?)?.playSoundEffect(AudioManager.FX_KEY_CLICK)
        }
    }

    @JvmStatic
    fun playClickSound(view: View) = playClickSound(view.context)

    @JvmStatic
    fun play(context: Context) = playClickSound(context)
}
