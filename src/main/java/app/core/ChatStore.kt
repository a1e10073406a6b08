package app.core

/**
 * The state of the app's live chat: screens close their chat dialog when it is canceled or
 * disconnected.
 */
class ChatStore {
    enum class Status { idle, matching, active, canceled, disconnected }

    class ChatState(@JvmField val status: Status, @JvmField val chatStatus: Int)

    @JvmField
    val chatState = MutableState<ChatState>()
}
