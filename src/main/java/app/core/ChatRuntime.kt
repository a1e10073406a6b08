package app.core

/**
 * The chat runtime of the process, made on first use.
 */
class ChatRuntime private constructor() {
    companion object {
        @JvmStatic
        val instance: ChatRuntime by lazy { ChatRuntime() }
    }
}
