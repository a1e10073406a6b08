package l

import androidx.lifecycle.ViewModel
import app.core.BotMessageNode
import app.core.BotTextMessageNode
import app.core.MutableState
import dramero.world.android.network.datakt.ChatAuthor
import dramero.world.android.network.datakt.UnlockBotMessageData

/**
 * State of the animated bot chat (NewBotChatAct), shared with its BotChatAnimFrag, which shows
 * the last message of the chat as one bubble.
 */
class BotChatAnimViewModel : ViewModel() {
    var botId: String? = null

    /** The character of the chat, from each page of messages. */
    val author = MutableState<ChatAuthor>()

    val likedByMe = MutableState<Boolean?>()

    /** The rows of the chat, oldest first. */
    val messages = ArrayList<BotMessageNode>()

    /** Set to true once the newest page has replaced the rows. */
    val messagesLoaded = MutableState<Boolean>()

    /** An older page of rows. */
    val historyMessages = MutableState<List<BotMessageNode>>()

    /** The row added last, which the fragment shows. */
    val newMessage = MutableState<BotTextMessageNode>()

    val updatedMessage = MutableState<Pair<Int, BotTextMessageNode>>()

    /** "sending" while a message is on its way, "received" after. */
    val messageStatus = MutableState<String>()

    /** Whether the message bar holds text to send. */
    val inputState = MutableState<Boolean>()

    /** The state ChatAdapter last changed to (0 is the rest position). */
    val scrollEvent = MutableState<Int>()

    val errorMessage = MutableState<String>()

    /** Set once the chat has been reset on the server. */
    val resetEvent = MutableState<Unit>()

    /** A string resource to show as a toast. */
    val toastEvent = MutableState<Int>()

    val memberData = MutableState<ChatAuthor?>()
    val messageIdData = MutableState<String>()
    val promptData = MutableState<Triple<String, String, String>>()
    val showUserCardEvent = MutableState<Pair<Boolean, String>>()
    val imageActionEvent = MutableState<String>()
    val unlockMessageEvent = MutableState<Pair<Int, UnlockBotMessageData>>()
    val refreshMessageEvent = MutableState<Pair<Int, BotTextMessageNode>>()
    val retryEvent = MutableState<Unit>()

    /** The signed-in user as a chat member. */
    var chatUser: ChatAuthor? = null

    /** Whether the server holds older messages than the last page read, and after the newest page. */
    var nextCursor: Boolean = false
    var latestCursor: Boolean = false

    // The names the screen and its fragment read the same values by.
    val listUpdate: MutableState<Boolean>
        get() = messagesLoaded

    /** The like state of the bot, as the top bar shows it. */
    val botInfo: MutableState<Boolean?>
        get() = likedByMe

    val authorData: MutableState<ChatAuthor>
        get() = author

    val newMessageData: MutableState<BotTextMessageNode>
        get() = newMessage

    val messageNodes: List<BotMessageNode>
        get() = messages
}
