package app.core

import dramero.world.android.network.datakt.ChatAuthor
import dramero.world.android.viewmodel.botchat.BotChatAct

/** Shows the character of the chat in the top bar: avatar, name, job and whether the user likes it. */
class AuthorAction(private val act: BotChatAct) : (ChatAuthor?) -> Unit {
    override fun invoke(author: ChatAuthor?) {
        author ?: return
        act.binding.name.text = author.nickname
        act.binding.job.text = author.job
        ViewHelper.setVisible(act.binding.job, !author.job.isNullOrEmpty())
        ImageLoader.instance.display(act.binding.characterAvatar, author.avatarSmall.ifEmpty { author.avatar }, null)
        // The user's own characters cannot be liked.
        ViewHelper.setVisible(act.binding.likeRoot, !author.createdByMe)
        act.binding.like.isSelected = author.likedByMe == true
        act.adapter.author = author
    }
}
