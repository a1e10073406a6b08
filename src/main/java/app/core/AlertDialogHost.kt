package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import meow.world.hello.R

/**
 * An in-app alert card laid over the top of a window's decor view. Once attached it fades in,
 * stays for the set duration and then fades out and takes itself off its parent.
 */
class AlertDialogHost(context: Context) : FrameLayout(context) {

    /** The alert's layout: the card whose margins place it in the window. */
    class AlertLayout(val container: LinearLayout)

    fun interface OnAnimStateListener {
        fun onAnimStart()
    }

    fun interface OnHideListener {
        fun onHide()
    }

    val layout: AlertLayout
    var onAnimStateListener: OnAnimStateListener? = null
    var onHideListener: OnHideListener? = null
    private var duration = 3000L

    init {
        val card = LayoutInflater.from(context).inflate(R.layout.layout_push_alert, this, false) as LinearLayout
        addView(card)
        layout = AlertLayout(card)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setDuration(millis: Long) {
        duration = millis
    }

    /** The card that holds the alert's image, title and text. */
    fun getLayoutContainer(): View = layout.container

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        alpha = 0f
        animate().alpha(1f).setDuration(200L).start()
        postDelayed({ hide() }, duration)
    }

    /** Fades the alert out, then removes it. */
    fun hide() {
        animate().alpha(0f).setDuration(200L).withEndAction(AlertRemover(this)).start()
    }
}
