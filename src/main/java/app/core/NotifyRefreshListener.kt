package app.core

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import dramero.world.android.viewmodel.notify.NotifyCenterAct

/** Pull-to-refresh of the notification center: reloads the first page. */
class NotifyRefreshListener(private val act: NotifyCenterAct) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        act.loadNotifications(false)
    }
}
