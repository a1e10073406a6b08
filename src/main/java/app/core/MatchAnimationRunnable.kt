/*
 * Builds the overlay views for the match screen. One is a square SVGA view as wide as the screen,
 * which runs SvgaGuideRunnable once the view is attached. The other is a fixed-size, single-line
 * white text label with a set font, background and bottom inset padding. Both views go to
 * MultiTaskRunnable with 2, posted on the activity's container.
 */
package app.core

import android.view.ViewGroup
import com.weltelor.library.svga.SVGAnimationView
import v.VText
import dramero.world.android.viewmodel.match.MatchCharacterAct

class MatchAnimationRunnable(private val activity: MatchCharacterAct): Runnable{
    override fun run() {
        val animationView = SVGAnimationView(activity)
        animationView.layoutParams =
            ViewGroup.MarginLayoutParams(
                DimenUtils.screenWidth * 1,
                DimenUtils.screenWidth * 1
            )
        animationView.post(SvgaGuideRunnable(activity, animationView))
        val view = VText(activity)
        view.setTextColor(0xFFFFFFFF.toInt())
        view.setTextSize(20.0f)
        view.setMaxLines(1)
        view.setWidth(DimenUtils.dp2px(131.00f))
        view.setHeight(DimenUtils.dp2px(63.0f))
        view.setGravity(17)
        view.typeface = FontAttributeHelper.getTypeface(2)
        ViewHelper.setPaddingBottom(view,DimenUtils.bottomInset)
        view.setBackgroundResource(2131165360)
        activity.binding.container.post(MultiTaskRunnable(activity, animationView ,view,2))
    }

}
