package app.core

/**
 * The conversation list of the signed-in user: fetchConversations() loads its first page from
 * the server and publishes it as a conversation update.
 */
class ConversationHolder(private val repo: AppState) {
    /** Each loaded page of the conversation list, or the failure that loading it met. */
    @JvmField
    val conversationUpdates = MutableState<Any?>()

    /** Whether the guide that explains notifications is switched on for this user. */
    @JvmField
    val notifyGuideSwitch = BooleanPreference("notify_guide_switch_" + repo.account.userId, false)

    fun fetchConversations() {
        AppUtils.launch(AppScope.instance, AppDispatchers.io, {
            val result = try {
                fetchConversationScenes()
            } catch (e: Exception) {
                Result.failure(e)
            }
            conversationUpdates.emit(result)
        }, 0)
    }
}
