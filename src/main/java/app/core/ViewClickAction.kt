package app.core

import com.bumptech.glide.Glide
import dramero.world.android.viewmodel.chat.ChatInputView
import dramero.world.android.viewmodel.community.detail.author.AuthorDetailAct
import dramero.world.android.viewmodel.community.detail.character.CharacterDetailAct
import dramero.world.android.viewmodel.community.follow.adapter.FollowingFeedItemView

/**
 * The generate-avatar dialog's "use this image": the selected generated image is fetched to a file
 * (off the main thread) and handed to the crop page.
 */
class ViewClickAction(private val target: Any, private val kind: Int) : ActionCallback3<Any?> {
    override fun call(view: Any?) {
        // Kind 1: an option of the story chat was tapped; kind 5: the voice date's back button,
        // which hangs up the call.
        if (kind == 1) return sendChatOption(target as ChatInputView)
        if (kind == 5) return (target as PlotTheaterFragment).hangUpAudio(true)
        // The community pages' clicks (kind 3): a character page's picture opens full size, a
        // following-feed post's creator avatar opens the creator's page.
        if (target is CharacterDetailAct) {
            target.character?.avatar?.let { target.bigImageView?.loadImage(it) }
            return
        }
        if (target is FollowingFeedItemView) {
            target.feed.creator?.let { AuthorDetailAct.launcher.start(target.context, it) }
            return
        }
        val dialog = target as GenerateAvatarDialog
        val url = dialog.adapter.items.getOrNull(dialog.adapter.selectedPosition)?.url
        if (url.isNullOrEmpty()) return
        Thread {
            val file = try {
                Glide.with(dialog.context).asFile().load(url).submit().get()
            } catch (e: Exception) {
                null
            }
            dialog.binding.root.post {
                if (file != null) {
                    // The chosen image is the draft's avatar; its crop becomes avatarSmall.
                    dialog.viewModel.draftData?.avatar = url
                    dialog.launchCrop(file)
                } else ToastUtils.show(meow.world.hello.R.string.DRAMERO_NO_NETWORK_TOAST)
            }
        }.start()
    }

    /**
     * A free option is sent as it is; one that costs diamonds or an ad goes through the unlock
     * path with an empty ad id.
     */
    private fun sendChatOption(input: ChatInputView) {
        val node = input.nodeInfo ?: return
        val chatId = input.chatId ?: ""
        val consume = node.consume
        val paid = (consume.type == "diamonds" || consume.type == "ad") && consume.data.actualConsumeType != "free"
        if (paid) {
            input.unLockListener?.invoke(chatId, consume.type, node.next, node.desc, "")
        } else {
            input.sendListener?.invoke(chatId, consume.type, node.next, node.desc)
        }
    }
}
