/*
 * Runs one of two view jobs chosen by actionId. Value 1 plays an entrance: the background fades in
 * while the root view slides up from its own height, then the bottom view's height steps up and
 * back. Every other value, 0 included, sizes a chat image to the bitmap's proportions and loads
 * the url into it.
 */
package app.core

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import dramero.world.android.viewmodel.chat.ChatBigImageView

/**
 * Branches on actionId. first, second and third are cast to the types that branch expects, so
 * mismatched arguments throw ClassCastException.
 * (actionId 0, a query callback's error hand-off of an SDK, stands in
 * MultiActionRunnableInternals.)
 */
class MultiActionRunnable(
        private val first: Any?,
        private val second: Any?,
        private val third: Any?,
        private val actionId: Int
) : Runnable {

    override fun run() {
        when (actionId) {
            1 -> run {
                val bgView = first as View
                val rootView = second as View
                val incBottomView = third as View
                // The fade is started on its own, so it runs alongside the sequence built below
                // rather than inside it.
                val fadeInAnimator = AnimatorUtils.createFloatAnimator(bgView, "alpha", 0, 264, AccelerateInterpolator(), 0f, 0.7f)
                val translateUpAnimator = AnimatorUtils.createFloatAnimator(rootView, "translationY", 0, 132, AccelerateInterpolator(), rootView.height.toFloat(), 0f)
                // Two 66 ms value animators, 0 to 50 and back to 0, both drive incBottomView
                // through BottomViewHeightUpdater.
                val translateUp = ValueAnimator.ofInt(0, 50)
                translateUp.duration = 66
                translateUp.addUpdateListener(BottomViewHeightUpdater(incBottomView))
                val translateDown = ValueAnimator.ofInt(50, 0)
                translateDown.duration = 66
                translateDown.addUpdateListener(BottomViewHeightUpdater(incBottomView))
                fadeInAnimator.start()
                // Order is the root slide, then the rise, then the fall of the bottom view.
                val translateY = AnimatorUtils.sequence(translateUpAnimator, translateUp, translateDown)
                // The end action is attached before start, so it runs once the whole sequence
                // finishes.
                AnimatorUtils.runOnEnd(translateY, DispatchRunnable3(rootView, 2))
                translateY.start()
            }
            else -> run {
                //action = set up big image
                val image = first as Bitmap?
                val giftBackground = second as ChatBigImageView
                val url = third as String
                // A null bitmap leaves the view untouched and the url is not loaded.
                if (image != null) {
                    val w = image.width
                    val h = image.height
                    val params = (giftBackground.binding as ChatBigImageBinding).bigImage.layoutParams as ConstraintLayout.LayoutParams
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = 0
                    // Height 0 lets ConstraintLayout derive the size from this ratio; a 1080 by
                    // 1920 bitmap gives "W,1920:1080".
                    params.dimensionRatio = "W," + h + ":" + w
                    (giftBackground.binding as ChatBigImageBinding).bigImage.layoutParams = params
                    (giftBackground.binding as ChatBigImageBinding).bigImage.setImageUrl(url)
                    // The rounded outline uses a 16 dp radius converted to pixels.
                    ViewHelper.setRoundedOutline((giftBackground.binding as ChatBigImageBinding).bigImage, 0, 0, DimenUtils.dpToPx(16f))
                }
            }
        }
    }
}
