package app.core

/** A tap on a bot chat photo: the screen shows it big (BotChatAdapter.onTextAction). */
class ShowBigImageAction(private val adapter: BotChatAdapter) : (String) -> Unit {
    override fun invoke(url: String) {
        adapter.onTextAction?.invoke(url)
    }
}
