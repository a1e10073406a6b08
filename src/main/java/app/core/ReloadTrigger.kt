package app.core

/** The character list's load-more row: the next page loads unless a refresh is running. */
class ReloadTrigger(private val fragment: UgcCharacterListFragment) : RefreshHost {
    override fun canRefresh(): Boolean = !fragment.binding.refreshLayout.isRefreshing

    override fun onRefresh() {
        fragment.loadPage(true)
    }
}
