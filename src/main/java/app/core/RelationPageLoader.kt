/*
 * Loads one page of a user's followers or following list for a tab. The followers request is used
 * only when tabName equals the first tab name; any other name loads the following list. A first
 * load starts at offset 0. A load-more resumes from the stored pagination offset and stops when
 * pagination is missing or every page is in. The request runs on IoDispatcher2.io and its result
 * is folded into success and failure callbacks that receive the recycler view and isLoadMore.
 */
package app.core

import java.util.Objects
import dramero.world.android.viewmodel.community.relation.RelationListAct
import dramero.world.android.viewmodel.community.relation.adapter.RelationRecyclerView

class RelationPageLoader(val act: RelationListAct) : Function3<Boolean, String, RelationRecyclerView, Unit> {
    override fun invoke(isLoadMore: Boolean, tabName: String, recyclerView: RelationRecyclerView) {
        val tabNames = this.act.viewModel.tabNames
        var offset = 0
        // An empty tabNames list makes this index throw.
        if (tabName == tabNames[0]) {
            if (isLoadMore) {
                // When no pagination has been stored yet, a load-more returns without sending a
                // request.
                val pagination = this.act.viewModel.followersList?.pagination ?: return
                // A missing total counts as 0, so any stored offset then ends paging.
                val total = this.act.viewModel.followersList?.pagination?.total ?: 0
                // every page has been loaded already
                if (pagination.offset >= total) {
                    return
                }
                offset = pagination.offset
            }
            val userId = this.act.userId
            val limit = this.act.pageSize
            val suc = RelationListLoadedCallback(this.act, recyclerView, isLoadMore)
            val fail = RelationFailCallback(recyclerView, isLoadMore, this.act)
            // Without a userId, no request is sent and neither callback runs.
            if (userId != null) {
                val data = LiveDataBuilder.build(IoDispatcher2.io) { FollowersRequest(userId, offset, limit).fetch() }
                // The observer is bound to the activity's lifecycle.
                data.observe(this.act) { result -> result.fold(suc, fail) }
            }
        } else {
            if (isLoadMore) {
                // Same rule as the followers branch, but read from followingList.
                val pagination = this.act.viewModel.followingList?.pagination ?: return
                val total = this.act.viewModel.followingList?.pagination?.total ?: 0
                // every page has been loaded already
                if (pagination.offset >= total) {
                    return
                }
                offset = pagination.offset
            }
            val userId = this.act.userId
            val limit = this.act.pageSize
            val suc = RelationListLambda(this.act, recyclerView, isLoadMore)
            val fail = RelationErrorLambda(recyclerView, isLoadMore, this.act)
            if (userId != null) {
                val data = LiveDataBuilder.build(IoDispatcher2.io) { FollowingListFetcher(userId, offset, limit).fetch() }
                data.observe(this.act) { result -> result.fold(suc, fail) }
            }
        }
    }
}
