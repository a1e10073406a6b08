package app.core

/**
 * Logs an error of the push message stream.
 */
class PushErrorHandler : ValueConsumer<Throwable> {
    override fun accept(t: Throwable) {
        AppLogger.info("PushMessageCoordinator", "push stream failed: $t")
    }

    companion object {
        @JvmField
        val DEFAULT = PushErrorHandler()
    }
}
