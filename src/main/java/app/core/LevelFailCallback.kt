package app.core

/** A user card's intimacy level could not be loaded: logged, and the card shows no level. */
object LevelFailCallback : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ImageCodecUtils.logError("UserCardDialog", "load level failed: ${error.message}")
    }
}
