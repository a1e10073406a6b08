package app.core

import com.weltelor.library.svga.SVGACallback
import com.weltelor.library.svga.SVGAnimationView

/** Collects what an SVGA view plays (its file, loops, callback) and hands it to the view. */
object SvgaLoader {
    class Source {
        /** A file under the app's svga assets. */
        var assetName: String? = null
    }

    class Builder {
        val source = Source()
        var callback: SVGACallback? = null
        var autoPlay = true
        private var loops = 0

        fun setLoopCount(count: Int): Builder {
            loops = count
            return this
        }

        fun into(view: SVGAnimationView) {
            view.mLoops = loops
            view.mAutoPlay = autoPlay
            view.setCallback(callback)
            source.assetName?.let { view.load(it) }
        }
    }
}
