package app.core

import android.app.NotificationManager

/**
 * A push that is shown to the user: in the background as a system notification on the channel of
 * its mode (NotificationObserver), in the foreground as an alert inside the app (MeowBaseAct).
 * value is the push message it came from.
 */
data class NotificationMessage(
    val channel: PushEventMode,
    val type: NotificationType,
    val value: Any?,
    val title: String,
    val content: String
) {
    /** The system notification's id: one per type, so a newer one takes the older one's place. */
    val id: Int get() = type.ordinal + 1

    /** A picture for the system notification, when one is known. */
    var imageUrl: String? = null

    enum class NotificationType {
        PlayBreakResume
    }

    /** A notification channel: its id is the name, description the name the user sees. */
    enum class PushEventMode(val description: String, val importance: Int) {
        Default("Notifications", NotificationManager.IMPORTANCE_DEFAULT)
    }
}
