package app.core

/** Taps on the theater's background: taken so that they do not reach the chat below. */
class RootClickAction : ActionCallback3<Any?> {
    override fun call(view: Any?) = Unit

    companion object {
        @JvmField
        val INSTANCE = RootClickAction()
    }
}
