package app.core

import android.view.animation.Interpolator

/** The radar pictures' fade: fully shown where the sweep just passed, gone at the end of the range. */
object AlphaInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float = 1f - input
}
