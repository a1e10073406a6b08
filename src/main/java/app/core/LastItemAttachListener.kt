/*
 * Calls the owner's load-more listener when an attached RecyclerView row is the last item of its
 * binding adapter.
 */
package app.core

import androidx.recyclerview.widget.RecyclerView

class LastItemAttachListener(val owner: ValueBinder) : RecyclerAdapter.OnViewHolderAttachListener {
    override fun onViewAttached(holder: RecyclerView.ViewHolder) {
        val loadMoreListener = owner.listener
        val adapterData = holder.bindingAdapter
        // For example, with 10 items only position 9 passes: 9 <= 9 and 10 - 9 - 1 = 0.
        val total = adapterData?.itemCount ?: 0
        val pos = holder.bindingAdapterPosition

        // Load more once the last item becomes attached
        if (pos <= total - 1 && total - pos - 1 <= 0) {
            loadMoreListener?.loadMore()
        }
    }

    override fun onViewDetached(holder: RecyclerView.ViewHolder) {
        // No-op
    }
}
