package app.core

import androidx.lifecycle.LifecycleOwner
import dramero.world.android.network.datakt.NotificationItemData

/**
 * Loads the notification center's pages: [pageSize] notifications from an id on. The callback
 * gets the page's list (null when the request failed) and whether a further page may follow.
 */
class NotifyViewModel : BaseViewModel() {
    val pageSize = 20

    fun loadNotifications(owner: LifecycleOwner, fromId: Int, callback: ResultCallback4<Any?, Any?>) {
        LiveDataBuilder.build(IoDispatcher2.io) { fetchNotifications(fromId, pageSize) }
            .observe(owner) { result ->
                val list: List<NotificationItemData>? = result.getOrNull()?.data?.notifications
                callback.call(list, list != null && list.size >= pageSize)
            }
    }
}
