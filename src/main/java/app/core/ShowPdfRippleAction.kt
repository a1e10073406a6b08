package app.core

import com.weltelor.library.svga.SVGAnimationView

class ShowPdfRippleAction(
        private val fragment: PlotTheaterFragment
): () -> Unit {

    override fun invoke() {
        with(fragment) {
            // Nothing is set up while the fragment has no context.
            context?.let {
                val config = SvgaPlayerConfig(it)
                config.loaderBuilder.url = "https://cdn.example/v1/raw/ripple-animation.pdf"
                // Int.MAX_VALUE loops keeps the ripple repeating.
                config.setLoops(Int.MAX_VALUE)
                config.fillMode = SVGAnimationView.c.BEFORE
                config.applyTo(binding.rippleSvga)
            }
        }
    }
}
