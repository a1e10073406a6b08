/*
 * A conversation list row built on ChatBreakLayout. After inflation it binds its child views and
 * turns off right swiping. On every touch it lets the parent layout handle the event first. When
 * the gesture ends or is cancelled while this row is the cached view in the RIGHTOPEN state, it
 * logs a delete analytics event tagged with botId.
 */
package dramero.world.android.viewmodel.conversation.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.core.AppState
import app.core.ChatBreakLayout
import app.core.ScrollState
import meow.world.hello.R
import v.VDraweeView

class ConversationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ChatBreakLayout(context, attrs) {

    /**
     * Nullable but starts as empty, and a null value is sent as an empty rid in the tracking
     * event.
     */
    var botId: String? = ""

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Super runs first, so the check below reads viewCache and stateCache after the parent has
        // handled this event, and its result is returned unchanged.
        val res = super.dispatchTouchEvent(ev)
        if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
            // Report the delete swipe once the touch ends with this item opened to the right
            if (viewCache == this && stateCache == ScrollState.RIGHTOPEN) {
                AppState.track.trackEvent("e_message_list_delete", hashMapOf("rid" to (botId ?: "")))
            }
        }
        return res
    }

    /**
     * These are assigned only in onFinishInflate, so reading any of them before inflation finishes
     * throws UninitializedPropertyAccessException.
     */
    lateinit var _avatar: VDraweeView
    lateinit var _status: View
    lateinit var _userName: TextView
    lateinit var _recentMessage: TextView
    lateinit var _recentTime: TextView
    lateinit var _redDot: TextView
    lateinit var _tagMineTv: TextView
    lateinit var _delete: TextView
    lateinit var content: LinearLayout

    override fun onFinishInflate() {
        super.onFinishInflate()
        // requireViewById throws if the inflated layout lacks the id, so every id below must exist
        // in this row's layout.
        _avatar = requireViewById<VDraweeView>(R.id.avatar)
        _status = requireViewById<View>(R.id.status)
        _userName = requireViewById<TextView>(R.id.user_name)
        _recentMessage = requireViewById<TextView>(R.id.recent_message)
        _recentTime = requireViewById<TextView>(R.id.recent_time)
        _redDot = requireViewById<TextView>(R.id.red_dot)
        _tagMineTv = requireViewById<TextView>(R.id.tagMineTv)
        _delete = requireViewById<TextView>(R.id.tv_delete)
        content = requireViewById<LinearLayout>(R.id.content)
        canRightSwipe = false
    }

}
