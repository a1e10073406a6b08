/*
 * Starts the explore fragment's refresh layout refreshing automatically when run.
 */
package app.core

internal class RefreshRunnable(private val explore: ExploreFragment) :
    Runnable {
    override fun run() {
        explore.binding.refreshLayout.autoRefresh()
    }
}
