package app.core

/** The theater background's click sound: none. */
class RootLongClickAction : ActionCallback {
    override fun call() = Unit

    companion object {
        @JvmField
        val INSTANCE = RootLongClickAction()
    }
}
