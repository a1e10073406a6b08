package app.core

/**
 * Lets through the push messages that carry an id: PushMessageHandler tells repeats apart by it.
 */
class PushMessageCheck : (PushMessage) -> Boolean {
    override fun invoke(message: PushMessage): Boolean = message.gid.isNotEmpty()

    companion object {
        @JvmField
        val INSTANCE = PushMessageCheck()
    }
}
