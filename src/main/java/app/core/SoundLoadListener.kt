package app.core

import android.media.SoundPool

/**
 * Plays a sound of the player's pool once it has loaded (status 0); a failed load plays nothing.
 */
class SoundLoadListener(private val player: SoundEffectPlayer) : SoundPool.OnLoadCompleteListener {
    override fun onLoadComplete(pool: SoundPool?, sampleId: Int, status: Int) {
        if (status == 0) player.playSound(sampleId, false)
    }
}
