/*
 * Pagination callback for MatchesUsersAct. It reacts only to the second-to-last position: it marks
 * the view model as refreshing, then loads more conversations while the pagination offset is below
 * total.
 */
package app.core

import kotlin.jvm.internal.Lambda
import dramero.world.android.viewmodel.matchusers.MatchesUsersAct

class MatchesPaginationLambda(val activity: MatchesUsersAct) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val position = (value as Number).toInt()
        when (position) {
            activity.adapter.itemCount - 2 -> {
                // isRefreshing becomes true even when no further page is requested.
                activity.viewModel.isRefreshing.value = true
                val data = activity.viewModel.scenesEnvelope.value
                if (data != null) {
                    val offset = data.pagination?.offset!!
                    val total = data.pagination?.total!!
                    if (offset < total) {
                        activity.loadConversations(true)
                    }
                }
            }
            else -> {}
        }
    }
}
