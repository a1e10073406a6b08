package app.core

import me.leolin.shortcutbadger.ShortcutBadgeException

object BadgeCountUpdater : Consumer {
    override fun accept(value: Any) {
        // value must be an Int; zero or negative counts clear the badge, and badge failures are
        // ignored.
        val count = value as Int
        if (count > 0) {
            try {
                ShortcutBadgeHelper.applyCount(AppContext.instance, count)
            } catch (_: ShortcutBadgeException) {
            }
        } else {
            try {
                ShortcutBadgeHelper.applyCount(AppContext.instance, 0)
            } catch (_: ShortcutBadgeException) {
                // no-op
            }
        }
    }
}
