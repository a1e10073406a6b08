package app.core

object ErrorResetAction : Function1<Throwable, Unit> {
    /**
     * Any failure has the payment repository fetch the balance again; the throwable itself is ignored.
     */
    override fun invoke(p1: Throwable) {
        AppState.payRepo.refresh()
    }
}
