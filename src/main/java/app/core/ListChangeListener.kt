package app.core

import androidx.recyclerview.widget.AsyncListDiffer

class ListChangeListener<T>(private val owner: ListDiffAdapter<T, *>) : AsyncListDiffer.ListListener<T> {

    /**
     * Position 0 is a header that exists only while shouldShowEmpty is true; comparing old and new lists
     * picks remove, insert or change.
     */
    override fun onCurrentListChanged(previousList: List<T>, currentList: List<T>) {
        val adapter = owner
        val hadHeader = adapter.shouldShowEmpty(previousList)
        val willHaveHeader = adapter.shouldShowEmpty(currentList)

        when {
            hadHeader && !willHaveHeader -> {
                adapter.notifyItemRemoved(0)
                // error() throws IllegalStateException if the adapter is not attached to a
                // RecyclerView.
                adapter.recyclerView?.scrollToPosition(0)
                    ?: error("Please get it after onAttachedToRecyclerView()".toString())
            }
            willHaveHeader && !hadHeader -> adapter.notifyItemInserted(0)
            // The non-null payload asks for a partial rebind of the header.
            hadHeader && willHaveHeader -> adapter.notifyItemChanged(0, 0)
        }
    }
}
