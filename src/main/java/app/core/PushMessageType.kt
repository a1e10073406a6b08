package app.core

/**
 * What a push message is about (its "intent"); unknown stands for a name the app does not know.
 */
enum class PushMessageType {
    unknown,
    play_text_new,
    play_break_resume,
    bot_new,
    bot_like,
    bot_unlike,
    user_rel_follow,
    user_rel_unfollow,
    recall_v1_character;

    companion object {
        @JvmField
        val JSON_ADAPTER = EnumJsonAdapter(entries.map { it.name }.toTypedArray(), entries.toTypedArray())
    }
}
