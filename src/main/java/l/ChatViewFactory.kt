package l

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.core.BotTextMessageNode
import meow.world.hello.R

/**
 * Makes the row view of one bot chat message outside a list, with the same types as the chat
 * list: the bot's intro, image, notice and text, and the user's own text.
 */
object ChatViewFactory {
    const val LEFT_TEXT = 0
    const val INTRO = 1
    const val IMAGE = 2
    const val RIGHT_TEXT = 3
    const val NOTICE = 4

    /** Messages of any role but the bot's show as the user's own text; unlisted bot types as bot text. */
    fun viewTypeOf(node: BotTextMessageNode): Int {
        if (node.message.role != "bot") return RIGHT_TEXT
        return when (node.type) {
            "intro" -> INTRO
            "image" -> IMAGE
            "notice" -> NOTICE
            else -> LEFT_TEXT
        }
    }

    fun createView(context: Context, viewType: Int): View {
        val layout = when (viewType) {
            INTRO -> R.layout.chat_bot_intro_item_text_view
            IMAGE -> R.layout.chat_bot_left_item_image_view
            RIGHT_TEXT -> R.layout.chat_bot_right_text_item_view
            NOTICE -> R.layout.chat_bot_notice_view
            else -> R.layout.chat_bot_left_item_text_view
        }
        return LayoutInflater.from(context).inflate(layout, null, false)
    }
}
