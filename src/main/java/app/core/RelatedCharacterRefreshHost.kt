package app.core

import com.scwang.smart.refresh.layout.SmartRefreshLayout

import dramero.world.android.viewmodel.community.detail.adapter.AuthorRelatedCharacterView

/**
 * RefreshHost for AuthorRelatedCharacterView.
 */
class RelatedCharacterRefreshHost(
    private val view: AuthorRelatedCharacterView
) : RefreshHost {

    /**
     * Idle while the refresh layout is not refreshing. The cast fails if refreshLayout is not a
     * SmartRefreshLayout.
     */
    override fun canRefresh(): Boolean = !(view.binding.refreshLayout as SmartRefreshLayout).isRefreshing

    override fun onRefresh() {
        // Passes true to the action. Does nothing when no action is set.
        view.refreshAndLoadMoreAction?.invoke(true)
    }
}
