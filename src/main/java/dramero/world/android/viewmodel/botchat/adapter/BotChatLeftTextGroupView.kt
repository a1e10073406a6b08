/*
 * A container in the bot's text row that remembers its current message and caches the one anim
 * view inflated into it.
 */
package dramero.world.android.viewmodel.botchat.adapter

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import kotlin.jvm.JvmOverloads
import dramero.world.android.network.datakt.ChatMessage

class BotChatLeftTextGroupView @JvmOverloads constructor(
    context: Context,
    attrs : AttributeSet? = null
) : LinearLayout(context, attrs) {

    var message : ChatMessage? = null
    var animView : BotChatLeftTextAnimView? = null

}
