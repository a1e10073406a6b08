/*
 * Turns a single load-state item into a RecyclerView adapter. Subclasses decide, for each
 * LoadState, whether the item shows, what its view type is, and how it is created and bound. State
 * changes only through setLoadState. That method works out the visibility change, sends the
 * matching insert, remove or change notification for position 0, then stores the state and
 * notifies listeners. The item count is therefore always 0 or 1, depending on isVisible.
 */
package app.core

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class LoadStateAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>(), LoadStateHost {
    var recyclerView: RecyclerView? = null
    /**
     * The state starts as LoadStateError, and its setter is private so every change goes through
     * setLoadState.
     */
    var loadState: LoadState = LoadState.LoadStateError
        private set
    private val listeners = ArrayList<LoadStateListener>(0)

    abstract fun isVisible(loadState: LoadState): Boolean

    abstract fun getItemType(loadState: LoadState): Int

    abstract fun bindItem(holder: VH, loadState: LoadState)

    abstract fun createItem(parent: ViewGroup, loadState: LoadState): VH

    fun setLoadState(newState: LoadState) {
        // Setting an equal state is ignored, so listeners fire only on real changes.
        if (loadState == newState) return
        val oldVisible = isVisible(loadState)
        val newVisible = isVisible(newState)

        // the adapter shows at most one item, so only position 0 changes
        when {
            oldVisible && !newVisible -> notifyItemRemoved(POS_ITEM)
            newVisible && !oldVisible -> notifyItemInserted(POS_ITEM)
            oldVisible && newVisible  -> notifyItemChanged(POS_ITEM)
        }

        loadState = newState
        // Listeners run after the new state is stored, so they see the updated loadState.
        listeners.forEach { it.onLoadStateChanged() }
    }

    final override fun getItemCount(): Int = if (isVisible(loadState)) 1 else 0

    /**
     * The type depends only on the current state, because the single item is always at position 0.
     */
    final override fun getItemViewType(position: Int): Int = getItemType(loadState)

    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    final override fun onBindViewHolder(holder: VH, position: Int) {
        bindItem(holder, loadState)
    }

    final override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = createItem(parent, loadState)

    final override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    interface LoadStateListener {
        fun onLoadStateChanged()
    }

    companion object {
        private const val POS_ITEM = 0
    }
}
