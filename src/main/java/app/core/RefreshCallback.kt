package app.core

import com.scwang.smart.refresh.layout.SmartRefreshLayout

class RefreshCallback(private val fragment: FollowingFragment) : RefreshHost {
    /**
     * Refresh is allowed only while u() on the layout returns false.
     */
    override fun canRefresh(): Boolean = !(fragment.binding.refreshLayout as SmartRefreshLayout).u()

    override fun onRefresh() {
        fragment.loadFeeds(true)
    }
}
