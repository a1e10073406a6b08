package app.core

/** A click handler that does nothing: it keeps taps on a panel from reaching the views behind it. */
class ContentClickBlocker private constructor() : ActionCallback3<Any?> {
    override fun call(t: Any?) = Unit

    companion object {
        @JvmField
        val INSTANCE = ContentClickBlocker()
    }
}
