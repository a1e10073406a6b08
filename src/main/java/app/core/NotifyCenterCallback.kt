/*
 * Refresh is allowed only once the list has items; a refresh reloads notifications passing true.
 */
package app.core

import dramero.world.android.viewmodel.notify.NotifyCenterAct

class NotifyCenterCallback(
    private val act: NotifyCenterAct,
) : RefreshHost {
    override fun canRefresh(): Boolean {
        return act.listAdapter.items.isNotEmpty()
    }

    override fun onRefresh() {
        act.loadNotifications(true)
    }
}
