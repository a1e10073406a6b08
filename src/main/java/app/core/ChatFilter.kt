package app.core

/**
 * Which chat states a screen reacts to: ACTIVE passes the states of a chat in progress.
 */
object ChatFilter {
    @JvmField
    val ACTIVE: (ChatStore.ChatState) -> Boolean = { it.status == ChatStore.Status.active }
}
