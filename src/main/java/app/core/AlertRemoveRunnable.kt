package app.core

import android.view.ViewGroup

/**
 * kind 0 takes the holder's alert off the group; any other kind adds it on top of the group, once.
 */
class AlertRemoveRunnable(
    private val group: ViewGroup,
    private val holder: PushAlertHolder,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val alert = holder.alert ?: return
        if (kind == 0) {
            group.removeView(alert)
        } else if (alert.parent == null) {
            group.addView(alert)
        }
    }
}
