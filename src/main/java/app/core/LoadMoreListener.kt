package app.core

import dramero.world.android.viewmodel.community.relation.adapter.RelationRecyclerView

/**
 * Asks a relation list for its next page when its load-more footer comes into view; not while a
 * pull-to-refresh is running.
 */
class LoadMoreListener(private val view: RelationRecyclerView) : RefreshHost {
    override fun canRefresh(): Boolean = !view.binding.refreshLayout.isRefreshing

    override fun onRefresh() {
        view.refreshAndLoadMoreAction?.invoke(true)
    }
}
