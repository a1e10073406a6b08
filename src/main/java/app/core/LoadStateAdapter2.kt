package app.core

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The load-more footer of a list: one row that shows the trailing [LoadState], and that asks its
 * [loadMoreListener] for the next page when the list's last row comes into view ([loadMore]).
 * isLoadEndDisplay keeps the row shown once the last page is in.
 */
abstract class LoadStateAdapter2<VH : RecyclerView.ViewHolder>(val isLoadEndDisplay: Boolean) :
    LoadStateAdapter<VH>() {

    var loadMoreListener: RefreshHost? = null

    /** Whether a pull-to-refresh of the list is running; a retry from the footer clears it. */
    var isRefreshing = false

    abstract fun getItemViewType(loadState: LoadState): Int

    abstract fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): VH

    abstract fun onBindViewHolder(holder: VH, loadState: LoadState)

    override fun isVisible(loadState: LoadState): Boolean = when (loadState) {
        is LoadState.LoadStateLoading -> true
        is LoadState.LoadStateNotLoading -> !loadState.endOfPaginationReached || isLoadEndDisplay
        is LoadState.LoadStateError -> false
    }

    override fun getItemType(loadState: LoadState): Int = getItemViewType(loadState)

    override fun createItem(parent: ViewGroup, loadState: LoadState): VH = onCreateViewHolder(parent, loadState)

    override fun bindItem(holder: VH, loadState: LoadState) = onBindViewHolder(holder, loadState)

    /** Asks for the next page when one is due: not loading, more pages left, and the host allows it. */
    fun loadMore() {
        val state = loadState
        val listener = loadMoreListener ?: return
        if (state is LoadState.LoadStateNotLoading && !state.endOfPaginationReached && listener.canRefresh()) {
            // posted: the last row attaches while the list lays out, when no change may be notified
            recyclerView?.post(DeferredRunnable2(this, 1))
        }
    }
}
