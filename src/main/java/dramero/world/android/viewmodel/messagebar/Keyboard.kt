/*
 * A frame layout that acts as a delete key for the bot chat message bar: a click sends one DEL
 * key-down to the bar's text field, and holding a touch starts a timer that runs
 * LongPressRepeatTask again and again. onTouch creates the timer on press and cancels it on
 * release, on cancel, or when the finger moves outside the view. It always returns false, so the
 * touch is not consumed. The view must live in a BotChatAct, whose message bar it reads on each
 * click.
 */
package dramero.world.android.viewmodel.messagebar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.talvetra.autotracker.android.sdk.MATInstrumented
import app.core.InsertTextHandler
import app.core.InsertTextLambda
import app.core.LongPressRepeatTask
import app.core.ViewHelper
import app.core.ViewTracker
import java.util.Timer
import dramero.world.android.viewmodel.botchat.BotChatAct

class Keyboard(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    View.OnTouchListener, View.OnClickListener {
    /**
     * Non-null only while a press is in progress; every path in onTouch that ends the press
     * cancels and clears it.
     */
    @JvmField
    var longPressTimer: Timer? = null

    init {
        InsertTextHandler(InsertTextLambda(this))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onFinishInflate() {
        super.onFinishInflate()
        // the binding is never assigned, so inflating this view always fails here
        throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            // The first run waits the platform long-press timeout, then the task repeats every 130
            // ms until the timer is cancelled.
            longPressTimer = Timer()
            longPressTimer!!.schedule(LongPressRepeatTask(this@Keyboard),
                ViewConfiguration.getLongPressTimeout().toLong(), 130)
        } else {
            if (event?.action != MotionEvent.ACTION_UP) {
                ViewHelper.isLegacyDevice
                // A move still strictly inside the view's bounds keeps the timer running, while a
                // cancel inside stops it; a point on or past an edge, e.g. x equal to the width or
                // x of 0, falls through and stops the repeat.
                if (event!!.x > 0 && event.y > 0 && event.x < v!!.width && event.y < v.height) {
                    if (event.action == MotionEvent.ACTION_CANCEL) {
                        if (longPressTimer != null) {
                            longPressTimer!!.cancel()
                            longPressTimer = null
                            return false
                        }
                    }
                    return false
                }
            }
            if (longPressTimer != null) {
                longPressTimer!!.cancel()
                longPressTimer = null
            }
        }
        return false
    }

    @MATInstrumented
    override fun onClick(v: View?) {
        ViewTracker.trackClick(v)
        getBotChatAct().messageBar?.barCenterText?.also {
            it.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        }
    }

    /**
     * Casts the hosting context; a context that is not a BotChatAct throws ClassCastException.
     */
    fun getBotChatAct(): BotChatAct = context as BotChatAct

}
