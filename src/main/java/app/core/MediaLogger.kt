package app.core

import android.util.Log

/**
 * The media kit's log.
 */
class MediaLogger {
    fun log(message: String) {
        if (!LogConfig.disabled) Log.i("MediaKit", message)
    }
}
