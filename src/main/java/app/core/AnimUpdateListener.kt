package app.core

import android.animation.ValueAnimator
import android.graphics.Matrix
import android.view.View
import dramero.world.android.viewmodel.chat.ChatBreakView

/**
 * Mode 0 expects a com.steelkiwi.cropiwa.CropIwaImageView target and a Matrix animated value. Any other mode
 * expects a ChatBreakView and an Int height. A mismatched pair throws ClassCastException.
 */
class AnimUpdateListener(val target: View, val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val view = target as com.steelkiwi.cropiwa.CropIwaImageView
                view.d.set(animation.animatedValue as Matrix)
                view.imageMatrix = view.d
                view.m()
                view.invalidate()
                return
            }
            else -> {
                val chatBreakView = target as ChatBreakView
                val layoutParams = chatBreakView.binding.expandableView.layoutParams
                layoutParams.height = animation.animatedValue as Int
                chatBreakView.binding.expandableView.layoutParams = layoutParams
                return
            }
        }
    }
}
