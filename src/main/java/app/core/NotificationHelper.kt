package app.core

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import app.core.NotificationMessage.PushEventMode
import com.dramero.common.android.app.GlobalLifecycle

object NotificationHelper {

    fun showNotification(message: NotificationMessage, builder: NotificationBuilder) {
        var context = AppContext.context
        var nMgr = NotificationSender(context)
        var mode = message.id
        // Any notification already shown with this id is cancelled before the new one is built.
        nMgr.manager.cancel(null, mode)
        var mode2 = message.id
        var notification = builder.build()
        var bundle = notification.extras
        // Side-channel notifications go through the sender, and the shade entry with that id is
        // cancelled rather than posted.
        if (bundle != null && bundle.getBoolean("android.support.useSideChannel")) {
            nMgr.sendSideChannel(NotificationSender.NotifyTask(context.packageName, mode2, notification))
            nMgr.manager.cancel(null, mode2)
        } else {
            nMgr.manager.notify(null, mode2, notification)
        }
    }

    @JvmStatic
    fun createNotificationChannel(type: PushEventMode): NotificationChannel {
        return NotificationChannel(type.name, type.description, type.importance)
    }

    fun createNotificationChannels() {
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            var context = AppContext.context
            (context.getSystemService("notification") as NotificationManager)
                .createNotificationChannels(
                    PushEventMode.values()?.map { mode ->
                        createNotificationChannel(mode)
                    })
        }
        // Only events arriving while the app is in the background reach NotificationObserver.
        AppState.notification.events.filter {
            !GlobalLifecycle.isForeground()
        }.observe(
            AppState,
            NotificationObserver
        )
    }
}
