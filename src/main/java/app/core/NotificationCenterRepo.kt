package app.core

class NotificationCenterRepo(
    repo: AppState,
) {
    val tag: String = "NotificationCenterRepo"
    /**
     * Starts at zero; the repo argument is not stored.
     */
    val unreadCount = MutableState(0)

    /** A push told of a new notification (a like, a follow): one more is unread. */
    fun fetchNotificationDetail(message: PushMessage) {
        unreadCount.emit((unreadCount.value ?: 0) + 1)
    }
}
