/*
 * Applies one page of the following list to the relation screen. A non-null envelope is stored on
 * the view model and its users are submitted to the recycler view, while a null envelope is
 * ignored.
 */
package app.core

import dramero.world.android.network.datakt.CommunityFollowingListEnvelope
import dramero.world.android.network.datakt.CreatorData
import dramero.world.android.viewmodel.community.relation.RelationListAct
import dramero.world.android.viewmodel.community.relation.adapter.RelationRecyclerView

class RelationListLambda(private val activity: RelationListAct,private val view: RelationRecyclerView,private val isRefresh : Boolean ) :  Function1<CommunityFollowingListEnvelope?, Unit> {

    override fun invoke(envelope: CommunityFollowingListEnvelope?) {
        if (envelope != null) {
            activity.viewModel.followingList = envelope
            // Missing pagination counts as zero, so the page is the last when total ≤ offset. For
            // example, total 40 and offset 40 give true, and so do no pagination values at all (0
            // ≤ 0).
            val isEnd = ((envelope.pagination?.total ?: 0) <= (envelope.pagination?.offset ?: 0))
            val list = envelope.data?.users ?: ArrayList()
            view.submitData(isRefresh ,isEnd, list as List<CreatorData>)
        }
    }

}
