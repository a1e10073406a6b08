/*
 * Turns each value delivered to this observer into a system notification. onChanged casts the
 * value to NotificationMessage, so a null or any other type fails the cast. Only the
 * PlayBreakResume type maps to an intent that opens MainAct, and every other type shows nothing.
 * The builder is filled from the message and then either passed straight to NotificationHelper or,
 * when imageUrl is set, handed with the message to BitmapCallback through apiClient.loadImage.
 */
package app.core

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Observer
import meow.world.hello.R
import dramero.world.android.viewmodel.main.MainAct

object NotificationObserver : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val message = t as NotificationMessage
        ImageCodecUtils.logDebug("notificationLiveData", message.toString())
        val taskIntent: Intent? = when (message.type) {
            NotificationMessage.NotificationType.PlayBreakResume -> {
                MainAct.Navigator.createIntent(AppContext.context, null, null)
            }

            else -> null
        }

        if (taskIntent != null) { // 点击通知后需要打开的activity，可以根据具体场景更改
            // The request code is the current time truncated to Int, so successive notifications
            // get different codes and their PendingIntents do not match or replace each other.
            val pendingIntent = PendingIntent.getActivity(
                AppContext.context,
                System.currentTimeMillis().toInt(),
                taskIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
            val notificationBuilder =
                NotificationCompat.Builder(AppContext.context, message.channel.name)
            notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE)
            notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round)
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setContentTitle(message.title)
            notificationBuilder.setContentText(message.content)
            notificationBuilder.setTicker(message.title)
            // The content text shows one line when collapsed, and the big text style shows the
            // full content when expanded.
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.bigText(message.content)
            notificationBuilder.setStyle(bigTextStyle)
            notificationBuilder.setContentIntent(pendingIntent)
            if (TextUtils.isEmpty(message.imageUrl)) {
                NotificationHelper.showNotification(message, notificationBuilder)
            } else {
                // With an image, showing the notification is left to the callback once loading
                // finishes.
                MeowApplication.apiClient.loadImage(
                    message.imageUrl, BitmapCallback(
                        notificationBuilder, message
                    ), null
                )
            }
        }
    }
}
