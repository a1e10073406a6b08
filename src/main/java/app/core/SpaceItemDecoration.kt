package app.core

import android.content.Context

/**
 * The media picker's check of a selection's limits: it tells the user when too few pictures,
 * videos or audio files were chosen. The internals that shared this class stand in
 * SpaceItemDecorationInternals.
 */
class SpaceItemDecoration : MediaLimitChecker {

    /**
     * Types 5, 7 and 12 show a toast and return true. Every other type returns false with no
     * toast.
     */
    override fun checkMediaLimit(context: Context, config: MediaPickerConfig, type: Int): Boolean {
        when (type) {
            5 -> {
                ToastUtils.showToast(context, "No less than0picture")
                return true
            }
            7 -> {
                ToastUtils.showToast(context, "At less0video")
                return true
            }
            12 -> {
                ToastUtils.showToast(context, "At less0audio")
                return true
            }
            else -> return false
        }
    }
}
