/*
 * Stand-in for the picture-selector library's hook on a broken selection limit (not served): it
 * tells the user and returns true, or returns false to have the picker tell the user itself.
 * PictureSelectorActivity asks it with LIMIT_MAX_FILE_SIZE when a picked file is too large.
 */
package app.core

import android.content.Context

interface MediaLimitChecker {
    fun checkMediaLimit(context: Context, config: MediaPickerConfig, type: Int): Boolean

    companion object {
        /** The picked file is larger than MediaPickerConfig.maxFileSize. */
        const val LIMIT_MAX_FILE_SIZE = 1
    }
}
