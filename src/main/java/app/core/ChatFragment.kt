package app.core

/** A chat screen fragment; chatId names the chat it shows. */
open class ChatFragment : ActFragment() {
    var chatId: String = ""
}
