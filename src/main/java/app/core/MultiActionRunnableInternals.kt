package app.core

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import dramero.world.android.viewmodel.chat.ChatBigImageView

/**
 * A query callback's error hand-off of an SDK (inlined), which shared the class
 * MultiActionRunnable as its actionId 0; nothing in the app starts it.
 *
 * Branches on actionId. first, second and third are cast to the types that branch expects, so
 * mismatched arguments throw ClassCastException.
 */
class MultiActionRunnableInternals(
        private val first: Any?,
        private val second: Any?,
        private val third: Any?,
        private val actionId: Int
) : Runnable {

    override fun run() {
        when (actionId) {
            0 -> run {
                val request = first as QueryBase.Request.Callback
                val callback = second as ErrorCallback
                val e = third as Throwable
                // The error goes to the request's outer object, not to the Callback itself.
                callback.onError(request.outer, e)
            }
        }
    }
}
