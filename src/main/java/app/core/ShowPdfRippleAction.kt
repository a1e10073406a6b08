/*
 * Only while the fragment has a context, sets the ripple SVGA view to loop Int.MAX_VALUE times
 * with BEFORE fill mode, then loads it from a fixed address.
 */
package app.core

import com.weltelor.library.svga.SVGAnimationView

class ShowPdfRippleAction(
        private val fragment: PlotTheaterFragment
): () -> Unit {

    override fun invoke() {
        with(fragment) {
            context?.let {
                binding.rippleSvga.mLoops = Int.MAX_VALUE
                binding.rippleSvga.mFillMode = SVGAnimationView.c.BEFORE
                binding.rippleSvga.load("https://cdn.example/v1/raw/ripple-animation.pdf")
            }
        }
    }
}
