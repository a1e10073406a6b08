/*
 * Takes a possibly null loaded bitmap, logs whether it is null, and posts a ChatBigImageRunnable
 * carrying the bitmap, view and url.
 */
package app.core

import android.graphics.Bitmap
import dramero.world.android.viewmodel.chat.ChatBigImageView

class BitmapLoadCallback(
    val view: ChatBigImageView,
    val url: String
): ActionCallback3<Any?> {
    override fun call(o: Any?){
        val p1 = o as Bitmap?
        ImageCodecUtils.logInfo("ChatBigImageView", "load bitmap:${p1==null}")
        AnimTimerUtil.post(ChatBigImageRunnable(p1, view, url))
    }
}
