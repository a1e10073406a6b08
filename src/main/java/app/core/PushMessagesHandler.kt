package app.core

/**
 * Dispatches the push messages pulled from the server on the push stream, as if FCM had brought
 * them.
 */
class PushMessagesHandler(private val owner: PushMessageCoordinator) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (value as List<*>).forEach { owner.clientHolder.source.dispatch(it as PushMessage) }
    }
}
