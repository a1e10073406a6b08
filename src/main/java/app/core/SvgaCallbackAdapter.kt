package app.core

import com.weltelor.library.svga.SVGACallback

/** An SVGACallback whose end hook does nothing unless overridden. */
open class SvgaCallbackAdapter : SVGACallback {
    override fun onFinished() {
    }
}
