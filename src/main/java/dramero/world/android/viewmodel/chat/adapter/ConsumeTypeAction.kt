package dramero.world.android.viewmodel.chat.adapter

/** The reward of an ad watched for a locked voice message: the consume type goes to the message's listener. */
class ConsumeTypeAction(private val view: ChatLeftItemAudioView) : (String) -> Unit {
    override fun invoke(consumeType: String) {
        view.consumeTypeListener?.invoke(consumeType)
    }
}
