/*
 * An adapter base whose item list lives in an AsyncListDiffer. Assigning items or calling
 * updateItems submits a new list; the differ computes the changes off the main thread and notifies
 * this adapter through AdapterListUpdateCallback. Reading items returns the differ's current list.
 */
package app.core

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class ListDiffAdapter<T, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerAdapter<T, VH>() {

    val differ: AsyncListDiffer<T> = AsyncListDiffer(
        AdapterListUpdateCallback(this),
        AsyncDifferConfig.Builder(diffCallback).build()
    )

    /**
     * Registered in init so it hears each list the differ commits.
     */
    val callback = ListChangeListener(this)

    init {
        differ.addListListener(callback)
        differ.submitList(emptyList())
    }

    override var items: List<T>
        get() = differ.currentList
        set(value) = differ.submitList(value)

    override fun updateItems(data: List<T>?) {
        differ.submitList(data)
    }

}
