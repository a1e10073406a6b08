package app.core

class NotificationCenterRepo(
    repo: AppState,
) {
    val tag: String = "NotificationCenterRepo"
    /**
     * Starts at zero; the repo argument is not stored.
     */
    val unreadCount = MutableState(0)
}
