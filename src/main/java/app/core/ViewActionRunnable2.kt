/*
 * Performs one of five view actions, chosen by kind, when the runnable runs. target is cast to the
 * type that kind needs, so a mismatched pair throws ClassCastException. Kind 1 builds and starts a
 * chat-break animation, kind 2 binds a locked or unlocked image item, and the other kinds change
 * visibility.
 */
package app.core

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import v.VFrame
import dramero.world.android.viewmodel.chat.ChatBreakView
import dramero.world.android.viewmodel.chat.adapter.ChatLeftItemImageView
import dramero.world.android.viewmodel.me.acheivements.RewardView

/** Runnable posted for a captured view; [kind] selects the action performed on that view. */
class ViewActionRunnable2(val target: View, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as com.steelkiwi.cropiwa.CropIwaImageView).d(true)
            1 -> {
                val wrapper6080Anim = target as ChatBreakView
                // Slides the view from its full height to 0 over 132ms with acceleration. It is
                // combined with two 66ms value animators, one counting 0 to 50 and one counting 50
                // back to 0.
                val translationListener = AnimatorUtils.propertyAnimator(wrapper6080Anim, "translationY", 0L, 132L, AccelerateInterpolator(), wrapper6080Anim.getHeight().toFloat(), 0f)
                val breakAnim = ValueAnimator.ofInt(0, 50)
                breakAnim.setDuration(66L)
                breakAnim.addUpdateListener(AnimUpdateListener(wrapper6080Anim, 1))
                val shakeAnim = ValueAnimator.ofInt(50, 0)
                shakeAnim.setDuration(66L)
                shakeAnim.addUpdateListener(ChatBreakHeightUpdater(wrapper6080Anim))
                val animSet = AnimatorUtils.combine(translationListener, breakAnim, shakeAnim)
                // The end action is attached to the whole combined set, so it runs once that set
                // finishes.
                AnimatorUtils.addEndAction(animSet, ViewRunnable2(wrapper6080Anim, 1))
                animSet.start()
            }
            2 -> {
                val view = target as ChatLeftItemImageView
                val data = view.data
                // An item without data is left untouched and is not even made visible.
                if (data != null) {
                    ViewHelper.setVisible(view, true)
                    // Diamond-locked items hide the image and show the lock layer and diamond
                    // badge. The badge text is data.timestamp written as text.
                    if (data.isFreeDiamonds()) {
                        ViewHelper.setVisible(view.getBinding().img, false)
                        ViewHelper.setVisible(view.getBinding().lockedLayer, true)
                        ViewHelper.setVisible(view.getBinding().diamondView, true)
                        ViewHelper.setVisible(view.getBinding().adView, false)
                        ViewHelper.setRoundedOutline(view.getBinding().cardFrame, 0, 0, DimenUtils.outlineRadius)
                        view.getBinding().diamondCount.setText(data.timestamp.toString())
                    } else if (data.isFreeAd()) {
                        ViewHelper.setVisible(view.getBinding().img, false)
                        ViewHelper.setVisible(view.getBinding().lockedLayer, true)
                        ViewHelper.setVisible(view.getBinding().diamondView, false)
                        ViewHelper.setVisible(view.getBinding().adView, true)
                        ViewHelper.setRoundedOutline(view.getBinding().cardFrame, 0, 0, DimenUtils.outlineRadius)
                    } else {
                        ViewHelper.setVisible(view.getBinding().img, true)
                        ViewHelper.setVisible(view.getBinding().lockedLayer, false)
                        ImageLoader.instance.load(view.getBinding().img, data.imageUrl, null)
                    }
                    ImageLoader.instance.load(view.getBinding().avatar, data.avatarUrl, null)
                    // revealCallback runs only for enabled data, and only if it is set.
                    if (data.enabled) view.revealCallback?.invoke()
                }
            }
            3 -> ViewHelper.setVisible(target as VFrame, false)
            else -> {
                // Any kind other than 0 to 3 lands here: the reward view becomes visible but fully
                // transparent.
                val rewardView = target as RewardView
                ViewHelper.setVisible(rewardView, true)
                rewardView.setAlpha(0f)
            }
        }
    }
}
