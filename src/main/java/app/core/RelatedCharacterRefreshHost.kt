package app.core

import com.scwang.smart.refresh.layout.SmartRefreshLayout

import dramero.world.android.viewmodel.community.detail.adapter.AuthorRelatedCharacterView

/**
 * RefreshHost for AuthorRelatedCharacterView.
 */
class RelatedCharacterRefreshHost(
    private val view: AuthorRelatedCharacterView
) : LoadStateAdapter2.RefreshHost {

    /**
     * Idle is the negation of u() on the refresh layout. The cast fails if refreshLayout is not a
     * SmartRefreshLayout.
     */
    override val isIdle: Boolean
        get() = !(view.binding.refreshLayout as SmartRefreshLayout).u()

    override fun refreshAndLoadMore() {
        // Passes true to the action. Does nothing when no action is set.
        view.refreshAndLoadMoreAction?.invoke(true)
    }
}
