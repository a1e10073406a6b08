/*
 * Configures SVGA playback for a view and starts loading on a background pool. The constructor
 * lazily creates the shared SvgaCache under a lock, records the cache directory, and creates the
 * shared SoundPool with 20 streams if none exists. applyTo then copies loops, fill mode and
 * auto-play onto the view and submits a load request whose listener resolves paths through
 * loaderBuilder.
 */
package app.core

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import com.weltelor.library.svga.SVGAnimationView

class SvgaPlayerConfig(context: Context) {
    var autoPlay: Boolean
    var fillMode: SVGAnimationView.c? = null
    var loaderBuilder: FileHashProvider.PathHolder
    var loops: Int? = null

    init {
        loaderBuilder = FileHashProvider.PathHolder()
        autoPlay = true
        // Locking the companion keeps two constructors running at once from both creating a cache.
        synchronized(SvgaCache.Companion) {
            if (SvgaCache.instance == null) {
                val applicationContext = context.applicationContext
                SvgaCache.instance = SvgaCache(applicationContext)
            }
        }
        RefCounter.cacheDir = context.cacheDir
        if (RefCounter.soundPool == null) {
            val build = SoundPool.Builder().setAudioAttributes(AudioAttributes.Builder().setUsage(1).build()).setMaxStreams(20).build()
            RefCounter.soundPool = build
            build?.setOnLoadCompleteListener(SoundLoadListener.instance)
        }
    }

    fun setLoops(i: Int): SvgaPlayerConfig {
        val value: Int? = i
        this.loops = value
        // Zero loops turns auto-play off: setLoops(0) leaves autoPlay false, while setLoops(3)
        // sets it true.
        autoPlay = value == null || value != 0
        return this
    }

    fun applyTo(view: SVGAnimationView) {
        view.d(true)
        loops?.let { view.mLoops = it }
        fillMode?.let { view.mFillMode = it }
        view.mAutoPlay = autoPlay

        val request = SvgaLoadRequest(view)
        request.onComplete = null

        request.listener = SvgRequestListener(FileHashProvider(loaderBuilder), request)
        SvgaThreadPool.instance.executor().execute(StateTaskRunner(request))
    }
}
