/*
 * Sets a loaded bitmap as a notification's large icon and shows it through NotificationHelper.
 */
package app.core

import android.graphics.Bitmap
import androidx.core.app.NotificationCompat

class BitmapCallback(
    private val builder: NotificationCompat.Builder,
    private val message: NotificationMessage
) : ActionCallback3<Any?> {

    private  var delivered = false

    override fun call(p0: Any?) {
        val bitmap = p0 as Bitmap
        // Later calls are ignored, so the notification is posted once.
        if (!delivered) {
            builder.setLargeIcon(bitmap)
            NotificationHelper.showNotification(message, builder)
            delivered = true
        }
    }
}
