package app.core

import android.graphics.Bitmap
import dramero.world.android.viewmodel.chat.ChatBigImageView

/**
 * Shows a fetched picture in the story chat's big image view; when it could not be fetched the
 * view closes again.
 */
class ChatBigImageRunnable(private val bitmap: Bitmap?, private val view: ChatBigImageView, private val url: String) : Runnable {
    override fun run() {
        if (bitmap == null) {
            ImageCodecUtils.logError("ChatBigImageView", "no bitmap for $url")
            ViewHelper.setVisible(view, false)
            return
        }
        (view.getBinding() as ChatBigImageBinding).bigImage.setImageBitmap(bitmap)
    }
}
