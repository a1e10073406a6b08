package app.core

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import dramero.world.android.viewmodel.chat.adapter.ChatLeftItemAudioView

/**
 * Runs one of three jobs picked by kind; target must have the matching type or the cast throws.
 * (Firebase Messaging's notification proxy set-up, which shared this class as kind 0, stands
 * in DeferredUiTaskInternals.)
 */
class DeferredUiTask(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val chatAudioView = target as ChatLeftItemAudioView<*, *>
                val item = chatAudioView.item
                val binding = chatAudioView.binding as ChatLeftAudioBinding
                // The content shows as loaded even when no item is bound.
                binding.audioWave.setPlaying(true)
                ViewHelper.setVisible(binding.loadingView, false)
                ViewHelper.setVisible(binding.contentLayout, true)
                item?.let { i ->
                    ViewHelper.setVisible(chatAudioView, true)
                    // Diamond-free items show the diamond count, ad-free items hide the diamond
                    // icon, and the rest show the duration.
                    if (i.isFreeDiamonds) {
                        ViewHelper.setVisible(binding.durationLayout, false)
                        ViewHelper.setVisible(binding.freeLayout, true)
                        ViewHelper.setVisible(binding.diamondIcon, true)
                        ViewHelper.setVisible(binding.freeTag, true)
                        binding.diamondCountText.text = i.diamondCount.toString()
                    } else if (i.isFreeAd) {
                        ViewHelper.setVisible(binding.durationLayout, false)
                        ViewHelper.setVisible(binding.freeLayout, true)
                        ViewHelper.setVisible(binding.diamondIcon, false)
                        ViewHelper.setVisible(binding.freeTag, true)
                    } else {
                        ViewHelper.setVisible(binding.durationLayout, true)
                        ViewHelper.setVisible(binding.freeLayout, false)
                        // The duration is followed by two apostrophes, so 12 gives 12''.
                        binding.durationText.text = i.duration.toString() + "''"
                    }
                    MeowApplication.apiClient.loadImage(binding.coverImage, i.coverUrl, null)
                    if (i.autoPlay) {
                        chatAudioView.onPlayEndListener?.invoke()
                    }
                    // Set after rendering and after the autoplay callback has run.
                    i.displayed = true
                }
            }
            else -> {
                val guideView = target as GuideOverlayView
                val tv = guideView.mGuideTv

                val animatorSet = AnimatorSet()
                // Alpha, scale and slide all run together over 600 ms.
                animatorSet.setDuration(600)
                animatorSet.setInterpolator(AnimatorUtils.defaultInterpolator)
                // The text fades from 0.2 to 1 and scales 0.5 to 1.1 to 1. It rises from one text
                // height below, overshoots upward by animOffset, then settles at 0.
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(tv, "alpha", 0.2f, 1f),
                    ObjectAnimator.ofFloat(tv, "scaleX", 0.5f, 1.1f, 1f),
                    ObjectAnimator.ofFloat(tv, "scaleY", 0.5f, 1.1f, 1f),
                    ObjectAnimator.ofFloat(tv, "translationY", tv.measuredHeight.toFloat(), -DimenUtils.animOffset.toFloat(), 0f)
                )
                animatorSet.start()

            }
        }
    }
}
