package l

import app.core.ImageLoader
import dramero.world.android.network.datakt.ChatAuthor
import dramero.world.android.viewmodel.botchatnew.NewBotChatAct

/** Shows the character of the chat in the top bar: its avatar and name. */
class AuthorObserver(private val act: NewBotChatAct) : (ChatAuthor) -> Unit {
    override fun invoke(author: ChatAuthor) {
        act.binding.name.text = author.nickname
        ImageLoader.instance.display(act.binding.characterAvatar, author.avatarSmall.ifEmpty { author.avatar }, null)
    }
}
