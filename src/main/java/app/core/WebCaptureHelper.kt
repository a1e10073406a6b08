package app.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/** Keeps a picture of a web page as it stood when its loading failed. */
class WebCaptureHelper {
    var lastCapture: Bitmap? = null
        private set

    fun capture(view: View?) {
        if (view == null || view.width <= 0 || view.height <= 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        lastCapture = bitmap
    }
}
