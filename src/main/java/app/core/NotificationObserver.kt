package app.core

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.text.TextUtils
import app.core.ev2
import app.core.fv2
import meow.world.hello.R
import dramero.world.android.viewmodel.main.MainAct

object NotificationObserver : ResultCallback8 {
    override fun onChanged(t: Any?) {
        // Throws ClassCastException if the value is not a NotificationMessage.
        val message = t as NotificationMessage
        ImageCodecUtils.logDebug("notificationLiveData", message.toString())
        // Only PlayBreakResume builds an intent. Every other type posts nothing.
        val taskIntent: Intent? = when (message.type) {
            NotificationMessage.NotificationType.PlayBreakResume -> {
                MainAct.launcher.createIntent(AppContext.me, null, null)
            }

            else -> null
        }

        if (taskIntent != null) { // 点击通知后需要打开的activity，可以根据具体场景更改
            // The request code is the current millisecond time truncated to Int. API 23 and above
            // use FLAG_IMMUTABLE, and older versions use FLAG_UPDATE_CURRENT.
            val pendingIntent = PendingIntent.getActivity(
                AppContext.me,
                System.currentTimeMillis().toInt(),
                taskIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
            val notificationBuilder =
                fv2(AppContext.me, message.channel.name)
            notificationBuilder.s.defaults = Notification.DEFAULT_VIBRATE
            notificationBuilder.g(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            notificationBuilder.s.icon = R.mipmap.ic_launcher_round
            notificationBuilder.c(true)
            notificationBuilder.e(message.title)
            notificationBuilder.d(message.content)
            notificationBuilder.i(message.title)
            val bigTextStyle = ev2()
            bigTextStyle.d(message.content)
            notificationBuilder.h(bigTextStyle)
            notificationBuilder.g = pendingIntent
            // With no image URL the notification is shown at once. Otherwise it is shown from the
            // image callback after loading.
            if (TextUtils.isEmpty(message.imageUrl)) {
                NotificationHelper.showNotification(message, notificationBuilder)
            } else {
                MeowApplication.apiClient.loadImage(
                    message.imageUrl, NotificationHelper.BitmapCallback(
                        notificationBuilder, message
                    ), null
                )
            }
        }
    }
}
