package app.core

import dramero.world.android.viewmodel.community.relation.adapter.RelationRecyclerView

/**
 * Asks a relation list for its next page when its load-more footer comes into view; not while a
 * pull-to-refresh is running. Without a list (the media picker's, which pages nothing) it asks for
 * nothing.
 */
class LoadMoreListener(private val view: RelationRecyclerView? = null) : RefreshHost {
    override fun canRefresh(): Boolean = view != null && !view.binding.refreshLayout.isRefreshing

    override fun onRefresh() {
        view?.refreshAndLoadMoreAction?.invoke(true)
    }
}
