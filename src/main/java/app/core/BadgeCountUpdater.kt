/*
 * Mirrors an observed count onto the launcher icon badge through ShortcutBadger, ignoring any
 * ShortcutBadgeException.
 */
package app.core

import androidx.lifecycle.Observer
import me.leolin.shortcutbadger.ShortcutBadgeException
import me.leolin.shortcutbadger.ShortcutBadger

object BadgeCountUpdater : Observer<Any> {
    override fun onChanged(value: Any) {
        // The value must be an Int, or this cast throws ClassCastException.
        val count = value as Int
        // A count of zero or below, such as -3, is applied as 0, which clears the badge.
        if (count > 0) {
            try {
                ShortcutBadger.applyCountOrThrow(AppContext.instance, count)
            } catch (_: ShortcutBadgeException) {
            }
        } else {
            try {
                ShortcutBadger.applyCountOrThrow(AppContext.instance, 0)
            } catch (_: ShortcutBadgeException) {
                // no-op
            }
        }
    }
}
