package dramero.world.android.viewmodel.botchat.adapter

/** The reward of an ad watched for a locked bot chat image: its token goes to the image's ad callback. */
class AdTokenListener(private val view: BotChatLeftItemImageView) : (String) -> Unit {
    override fun invoke(token: String) {
        view.adCallback?.invoke(token)
    }
}
