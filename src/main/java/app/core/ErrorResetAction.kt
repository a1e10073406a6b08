package app.core

object ErrorResetAction : Function1<Throwable, Unit> {
    /**
     * Any failure resets the payment repository; the throwable itself is ignored.
     */
    override fun invoke(p1: Throwable) {
        AppState.payRepo.reset()
    }
}
