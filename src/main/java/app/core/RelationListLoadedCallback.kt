/*
 * Handles one loaded page of a follow relation list. It stores the envelope on the activity's view
 * model and passes the page's users and an end-of-list flag to the adapter.
 */
package app.core

import java.util.ArrayList

import dramero.world.android.network.datakt.CommunityFollowingListEnvelope
import dramero.world.android.network.datakt.CreatorData
import dramero.world.android.viewmodel.community.relation.RelationListAct
import dramero.world.android.viewmodel.community.relation.adapter.RelationRecyclerView

class RelationListLoadedCallback(
        @JvmField val activity: RelationListAct,
        @JvmField val adapter: RelationRecyclerView,
        @JvmField val refresh: Boolean
) : (CommunityFollowingListEnvelope?) -> Unit {

    override fun invoke(data: CommunityFollowingListEnvelope?) {
        // A null envelope is ignored; the view model and adapter stay unchanged.
        if (data != null) {
            activity.viewModel.followersList = data
            val pagination = data.pagination
            val total = pagination?.total ?: 0
            // Example: offset 20 and total 20 give noMore true. Missing pagination makes both
            // values 0, so noMore is also true.
            val noMore = (data.pagination?.offset ?: 0) >= total
            // Missing users become an empty list, so the adapter still gets the refresh and end
            // flags.
            val users: List<CreatorData> = data.data?.users ?: ArrayList()
            adapter.submitData(refresh, noMore, users)
        }
    }
}
