package app.core

import dramero.world.android.network.datakt.NotificationItemData
import dramero.world.android.network.datakt.NotifyType
import dramero.world.android.viewmodel.notify.NotifyCenterAct

class NotifyListCallback(
    val isLoadMore: Boolean,
    val notifyCenter: NotifyCenterAct
) : ResultCallback4<Any?, Any?> {
    override fun call(list: Any?, doLoadMore: Any?) {
        notifyCenter.run {
            list as List<NotificationItemData>?
            doLoadMore as Boolean
            // A null list returns without finishing the refresh or updating the load state.
            if (list == null) return
            // Like/follow events
            val events = list.filter {
                // filter keeps every like/follow item, wherever it appears in the list.
                it.notifyType == NotifyType.LIKE_EVENT.value || it.notifyType == NotifyType.FOLLOW_EVENT.value
            }
            // With isLoadMore set, events are appended and the refresh layout is not finished.
            if (isLoadMore) {
                listAdapter.addAll(events)
                helper.forwardValue(LoadState.LoadStateNotLoading(endOfPaginationReached = !doLoadMore))
                return
            }
            binding.refreshLayout.finishRefresh()
            // An empty filtered list clears the items and ends pagination, whatever doLoadMore says.
            if (events.isEmpty()) {
                listAdapter.emptyView = emptyBinding.root
                helper.forwardValue(LoadState.LoadStateNotLoading(endOfPaginationReached = true))
                listAdapter.updateItems(emptyList())
                return
            }
            helper.forwardValue(LoadState.LoadStateNotLoading(endOfPaginationReached = !doLoadMore))
            listAdapter.updateItems(events)
        }
    }
}
