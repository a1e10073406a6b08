package com.weltelor.library.svga

/** Told by SVGAnimationView when an animation has played all its loops. */
interface SVGACallback {
    fun onFinished()
}
