/*
 * When run, turns on auto-play for the view, then loads the svga_guide_user_click.svga animation
 * into it.
 */
package app.core

import android.app.Activity
import com.weltelor.library.svga.SVGAnimationView

class SvgaGuideRunnable internal constructor(private val activity: Activity, private val svgaView: SVGAnimationView) : Runnable {
	override fun run() {
		svgaView.mAutoPlay = true
		svgaView.load("svga_guide_user_click.svga")
	}
}
