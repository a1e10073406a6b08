package app.core

import java.util.Objects
import kotlin.jvm.functions.Function3
import dramero.world.android.viewmodel.community.relation.RelationListAct
import dramero.world.android.viewmodel.community.relation.adapter.RelationRecyclerView

/**
 * Loads one page of the relation list: the first tab name selects followers, and any other tab
 * name selects following.
 */
class RelationPageLoader(val act: RelationListAct) : Function3<Boolean, String, RelationRecyclerView, Unit> {
    override fun invoke(isLoadMore: Boolean, tabName: String, recyclerView: RelationRecyclerView) {
        val tabNames = this.act.viewModel.tabNames
        // A fresh load starts at offset 0. Load-more resumes from the offset stored in the last
        // envelope for that tab.
        var offset = 0
        if (tabName == tabNames[0]) {
            if (isLoadMore) {
                // With no envelope yet there is nothing to continue from, so load-more does
                // nothing.
                val pagination = this.act.viewModel.followersEnvelope?.pagination ?: return
                val total = this.act.viewModel.followersEnvelope?.pagination?.total ?: 0
                // every page has been loaded already
                if (pagination.offset >= total) {
                    return
                }
                offset = pagination.offset
            }
            val userId = this.act.userId
            val limit = this.act.pageSize
            val suc = FollowersLoadedCallback(this.act, recyclerView, isLoadMore)
            val fail = FollowersFailCallback(recyclerView, isLoadMore, this.act)
            // Without a userId no request is sent and neither callback runs. In that case the list
            // gets no success or failure signal.
            if (userId != null) {
                Objects.requireNonNull(AppState.communityApi)
                val data = LiveDataRequests.launch(WorkDispatchers.background, FollowersRequest(userId, offset, limit, null))
                data.observe(this.act, LambdaObserver(FollowersResultObserver(suc, fail), 4))
            }
        } else {
            if (isLoadMore) {
                // Same rule as the followers branch, but read from followingEnvelope.
                val pagination = this.act.viewModel.followingEnvelope?.pagination ?: return
                val total = this.act.viewModel.followingEnvelope?.pagination?.total ?: 0
                // every page has been loaded already
                if (pagination.offset >= total) {
                    return
                }
                offset = pagination.offset
            }
            val userId = this.act.userId
            val limit = this.act.pageSize
            val suc = FollowingLoadedCallback(this.act, recyclerView, isLoadMore)
            val fail = FollowingFailCallback(recyclerView, isLoadMore, this.act)
            if (userId != null) {
                Objects.requireNonNull(AppState.communityApi)
                val data = LiveDataRequests.launch(WorkDispatchers.background, FollowingRequest(userId, offset, limit, null))
                data.observe(this.act, CallbackObserver(FollowingResultObserver(suc, fail), 4))
            }
        }
    }
}
