package dramero.world.android.viewmodel.botchat.adapter

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.core.ClickDispatcher
import app.core.ImageItemBinding
import app.core.ViewFinder
import app.core.ViewHelper
import app.core.ViewActionListener
import app.core.ImageLoader
import dramero.world.android.network.datakt.ChatAuthor
import kotlin.jvm.JvmOverloads
import meow.world.hello.R
import v.VDraweeView
import v.VLinear
import v.VText
import dramero.world.android.network.datakt.ChatMessage

/**
 * Left-side image message row. Clicks are passed out through callbacks.
 */
class BotChatLeftItemImageView @JvmOverloads constructor(
    context: Context,
    attrs : AttributeSet? = null
) : FrameLayout(context, attrs) {

    lateinit var binding : ImageItemBinding

    var message : ChatMessage? = null
    /** Shows the image big (its url); set by the bot chat's list. */
    var showBigImage: ((String) -> Unit)? = null
    /** Unlocks the image: "diamonds", or "ad" with the rewarded ad's token. */
    var unLockScene: ((String, String) -> Unit)? = null
    var chatId: String? = null
    /** The rewarded ad's token once the ad is watched (ClickDispatcher, AdTokenListener). */
    var adCallback : ((String)->Unit)? = { token -> unLockScene?.invoke("ad", token) }
    var actionCallback : ((String , String)->Unit)? = { kind, payload ->
        when (kind) {
            "image" -> showBigImage?.invoke(payload)
            "ad" -> ClickDispatcher(this, 0).call(binding.adTag)
            else -> unLockScene?.invoke(kind, payload)
        }
    }
    var showUserCardCallback : (() -> Unit)? = null
    var content: String? = null
    var botId: String? = null

    /** Hears a tap on the image (with its payload) while it is not loading. */
    var onImageClick: ((String) -> Unit)? = null

    fun setShowUserCardListener(showUserCard : () -> Unit){
        this.showUserCardCallback = showUserCard
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // All seven children are required. Any missing one throws with its resource name.
        val ad = ViewFinder.findChildViewById(this, R.id.ad_view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.ad_view))
        val avatar = ViewFinder.findChildViewById(this, R.id.avatar) as VDraweeView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.avatar))
        val diamondNum = ViewFinder.findChildViewById(this, R.id.diamond_num) as VText?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.diamond_num))
        val diamondView = ViewFinder.findChildViewById(this, R.id.diamond_view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.diamond_view))
        val img = ViewFinder.findChildViewById(this, R.id.img) as VDraweeView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.img))
        val unlockRoot = ViewFinder.findChildViewById(this, R.id.unlock_root) as VLinear?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.unlock_root))
        val loading = ViewFinder.findChildViewById(this, R.id.loading) as ProgressBar?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.loading))
        binding = ImageItemBinding(ad, avatar, diamondNum, diamondView, img, unlockRoot, loading)
        // actionCallback gets a kind and a payload. "image" and "ad" pass content, or empty when
        // it is null, and "diamonds" always passes empty, once the balance covers the price. The
        // callbacks are read at click time, so they can be set after inflation.
        ViewHelper.setDebouncedClickListener(img, { actionCallback?.invoke("image", content.orEmpty()) }, null)
        ViewHelper.setDebouncedClickListener(binding.freeTag, ViewActionListener(this, 1), null)
        ViewHelper.setDebouncedClickListener(binding.adTag, { actionCallback?.invoke("ad", content.orEmpty()) }, null)
        ViewHelper.setDebouncedClickListener(binding.avatar, { showUserCardCallback?.invoke() }, null)
    }

    /**
     * Shows the bot's image with the character's avatar. A tap on the image goes to onImage with
     * the payload; "diamonds" and "ad" go to onUnlock with the consume type and the token.
     */
    fun bind(message: ChatMessage, author: ChatAuthor, chatUser: ChatAuthor?, onImage: (String) -> Unit, onUnlock: (String, String) -> Unit) {
        this.message = message
        content = message.payload
        ImageLoader.instance.display(binding.avatar, author.avatarSmall, null)
        ImageLoader.instance.display(binding.image, message.payload, null)
        actionCallback = { kind, payload -> if (kind == "image") onImage(payload) else onUnlock(kind, payload) }
    }

    /** Runs once the diamond balance covers the image: the image is unlocked through actionCallback. */
    class DiamondsClickListener(private val owner: BotChatLeftItemImageView) : () -> Unit {
        override fun invoke() {
            owner.actionCallback?.invoke("diamonds", "")
        }
    }

    companion object {
        /**
         * Same value as BotChatLeftTextItemView.VIEW_TYPE.
         */
        const val VIEW_TYPE = 0
    }
}
