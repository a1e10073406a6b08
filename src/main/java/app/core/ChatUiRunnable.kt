/*
 * Runs one of three UI jobs chosen by kind: a QuickJsContext step, a refresh of the bot chat's
 * intimacy view, or building a tap guide over a ChatAct. The guide branch creates an SVGA view and
 * a one-line text label. It hands both to a GuideOverlayView placed relative to the chat's scroll
 * view, stores that overlay in act.sceneCache, and then passes it to restartIfTargetChanged.
 */
package app.core

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import com.weltelor.library.svga.SVGAnimationView
import meow.world.hello.R
import v.VText
import dramero.world.android.viewmodel.botchat.BotChatAct
import dramero.world.android.viewmodel.chat.ChatAct

/**
 * Dispatches on kind. 0 needs a QuickJsContext target, 1 needs a BotChatAct and any other value
 * needs a ChatAct. A mismatched target throws ClassCastException.
 */
public class ChatUiRunnable(
    val target: Any,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> QuickJsContext.p0(target as QuickJsContext)
            // If intimacyView is null, nothing happens.
            1 -> (target as BotChatAct).intimacyView?.refresh()
            else -> {
                // Shows the tap guide over the chat input area
                val act = target as ChatAct

                val sceneView =
                    SVGAnimationView(act, null, 6).apply {
                        layoutParams =
                            ViewGroup.MarginLayoutParams(
                                DimenUtils.guideAnimSize,
                                DimenUtils.guideAnimSize
                            )
                        // Posting defers SvgaGuideRunnable to the view's message queue, so it runs
                        // after this method returns, not while the overlay is being built.
                        post(SvgaGuideRunnable(act, this))
                    }
                val sceneTv =
                    VText(act).apply {
                        setTextColor(Color.WHITE)
                        setTextSize(20.0f)
                        setMaxLines(1)
                        setWidth(DimenUtils.dpToPx(251.0f))
                        setHeight(DimenUtils.dpToPx(63.0f))
                        gravity = Gravity.CENTER
                        typeface = FontAttributeHelper.getTypeface(2)
                        ViewHelper.setPaddingBottom(this, DimenUtils.guideCornerRadius)
                        setBackgroundResource(R.drawable.dramero_scene_guide_menu_bg)
                    }

                val guideView =
                    GuideOverlayView(act, act.binding.scrollView).apply {
                        mSVGAAnimView = sceneView
                        // The offset is computed once, from the scroll view's current width: a
                        // width of 1080 gives 540 plus guideOffsetX, while an unmeasured width of
                        // 0 leaves only guideOffsetX.
                        mGuideSVGADiffX =
                            act.binding.scrollView.width / 2 + DimenUtils.guideOffsetX
                        mGuideSVGADiffY = DimenUtils.dpToPx(20.0f)
                        mGuideTv = sceneTv
                        mShowGuideTv = true
                        mGuideTv.text =
                            AppContext.context.getString(R.string.DRAMERO_CHOOSE_ONE_AND_TAP_IT)
                        mGuideTvDiffY = -DimenUtils.guideTipOffset
                        // With auto-rounding off, the highlight uses guideCornerRadius, the same
                        // value applied as the label's bottom padding.
                        mHighlightAreaAutoRound = false
                        mHighlightAreaUserSetRadius = DimenUtils.guideCornerRadius
                        mMaskBgColors =
                            intArrayOf(
                                Color.parseColor("#0DFC05A9"),
                                Color.parseColor("#99FC05A9")
                            )
                    }
                // Each run replaces whatever overlay sceneCache held before.
                act.sceneCache = guideView
                GuideOverlayView.restartIfTargetChanged(guideView)
            }
        }
    }
}
