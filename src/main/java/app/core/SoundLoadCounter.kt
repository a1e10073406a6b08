/*
 * Increments a shared IntRef on each load completion, whatever the status, so failed loads are
 * counted too.
 */
package app.core

import android.media.SoundPool
import kotlin.jvm.internal.Ref

class SoundLoadCounter(private val loadedCount: Ref.IntRef) : Object(), SoundPool.OnLoadCompleteListener {
    override fun onLoadComplete(pool: SoundPool?, sampleId: Int, status: Int) {
        loadedCount.element++
    }
}
