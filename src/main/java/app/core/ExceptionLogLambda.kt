package app.core

/**
 * Returns normally for every exception; nothing is rethrown or reported.
 */
class ExceptionLogLambda(val owner: NotificationCenterRepo) : Function1<Exception, Unit> {
    override fun invoke(e: Exception) {
        // The tag and the message are read but not used.
        val tag = owner.tag
        e.message
    }
}
