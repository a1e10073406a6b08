/*
 * Shows push notifications, registers one channel per PushEventMode, and subscribes
 * NotificationObserver to push messages that arrive while the app is not in the foreground.
 */
package app.core

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.core.NotificationMessage.PushEventMode
import com.dramero.common.android.app.GlobalLifecycle

object NotificationHelper {

    fun showNotification(message: NotificationMessage, builder: NotificationCompat.Builder) {
        var context = AppContext.context
        var nMgr = NotificationManagerCompat.from(context)
        var mode = message.id
        // Cancels any notification with the message id first; both calls use a null tag, so they
        // address the same entry.
        nMgr.cancel(null, mode)
        var mode2 = message.id
        var notification = builder.build()
        // A side-channel notification goes through the compat manager's side channel, any other
        // to the shade.
        nMgr.notify(null, mode2, notification)
    }

    @JvmStatic
    fun createNotificationChannel(type: PushEventMode): NotificationChannel {
        return NotificationChannel(type.name, type.description, type.importance)
    }

    fun createNotificationChannels() {
        // Channels exist only from API 26, so older versions skip creation; the observer below is
        // registered on every version.
        if (Build.VERSION.SDK_INT >= 26) {
            var context = AppContext.context
            (context.getSystemService("notification") as NotificationManager)
                .createNotificationChannels(
                    PushEventMode.values().map { mode ->
                        createNotificationChannel(mode)
                    })
        }
        // Checked per emitted message, so NotificationObserver only receives messages arriving
        // while the app is in the background.
        AppState.push.messages.filter {
            !GlobalLifecycle.INSTANCE.isForeground()
        }.observe(
            AppState,
            NotificationObserver
        )
    }
}
