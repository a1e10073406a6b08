package app.core

import com.scwang.smart.refresh.layout.SmartRefreshLayout

class RefreshCallback(private val fragment: FollowingFragment) : RefreshHost {
    /**
     * Refresh is allowed only while the layout is not refreshing.
     */
    override fun canRefresh(): Boolean = !(fragment.binding.refreshLayout as SmartRefreshLayout).isRefreshing

    override fun onRefresh() {
        fragment.loadFeeds(true)
    }
}
