/*
 * Shows a full-size overlay that plays a swipe-hint SVGA animation and then hides itself. `show`
 * makes the view visible and starts the animation from assets with two loops. The view hides
 * itself when the animation finishes or on the first touch. The overlay intercepts every touch
 * event, so its own touch listener handles them all and nothing inside the layout receives input.
 */
package dramero.world.android.viewmodel.home.feed.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

import com.weltelor.library.svga.SVGAnimationView

import app.core.LayoutFeedCardGuideBinding
import app.core.SvgaCallbackAdapter
import app.core.SvgaLoader
import app.core.ViewFinder
import app.core.ViewHelper

import meow.world.hello.R

import v.VText

class FeedCardSwipeGuide : ConstraintLayout {

    private lateinit var binding: LayoutFeedCardGuideBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The layout is inflated without attaching and then added as a single child of this
        // ConstraintLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_feed_card_guide, this, false)
        addView(view)
        val tipSvga = ViewFinder.findChildViewById(view, R.id.tip_svga) as SVGAnimationView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tip_svga))
        // tip_tv is looked up only so that a missing view fails fast. It is not kept in the
        // binding.
        ViewFinder.findChildViewById(view, R.id.tip_tv) as VText?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tip_tv))
        binding = LayoutFeedCardGuideBinding(tipSvga)
        // Any touch, including the first down event, stops a running animation and hides the
        // guide. Returning true consumes the event, so views below the overlay never see it.
        setOnTouchListener { _, _ ->
            if (binding.tipSvga.isAnimating()) {
                binding.tipSvga.d(false)
            }
            hide()
            return@setOnTouchListener true
        }
    }

    fun show() {

        ViewHelper.setVisible(this, true)
        val builder = SvgaLoader.Builder()
        // With two loops, onFinished fires after the second pass and hides the view.
        builder.setLoopCount(2)
        builder.source.assetName = "svga_feed_card_swipe_guide.svga"
        builder.callback = object : SvgaCallbackAdapter() {
            override fun onFinished() {
                super.onFinished()
                hide()
            }
        }
        builder.autoPlay = true
        builder.into(binding.tipSvga)
    }

    fun hide() {
        ViewHelper.setVisible(this, false)
    }

    /**
     * Always intercepting sends every gesture to this view's touch listener instead of to its
     * children.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return true
    }


}
