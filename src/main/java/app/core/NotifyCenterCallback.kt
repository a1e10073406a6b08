package app.core

import dramero.world.android.viewmodel.notify.NotifyCenterAct

class NotifyCenterCallback(
    private val act: NotifyCenterAct,
) : LoadStateAdapter2.RefreshHost {
    /**
     * True when the activity's content list holds at least one entry. Refresh always calls
     * loadNotifications(true).
     */
    override fun isNotEmpty(): Boolean {
        return !act.binding.contentList.isEmpty()
    }

    override fun refreshNotifyCenter() {
        act.loadNotifications(true)
    }
}
