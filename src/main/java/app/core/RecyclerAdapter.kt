/*
 * Base RecyclerView adapter that shows either its items or, when a view is set, the flag is
 * enabled and there are no items, a single placeholder row at position 0. Every change to items,
 * emptyView or the flag compares placeholder visibility before and after, then picks remove,
 * insert, change or range notifications to match. Placeholder rows use StateViewHolder, while
 * other rows come from createItemViewHolder, get click listeners and are bound by convertItem or
 * convertItemWithPayloads. Attach listeners hear about every holder entering or leaving the
 * window.
 */
package app.core

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import meow.world.hello.R

abstract class RecyclerAdapter<T, VH : RecyclerView.ViewHolder> : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    interface OnItemClickListener<T> {
        fun onItemClick(adapter: RecyclerAdapter<T, *>, view: View, position: Int)
    }

    interface OnItemChildClickListener<T> {
        fun onItemChildClick(adapter: RecyclerAdapter<T, *>, view: View, position: Int)
    }

    interface OnViewHolderAttachListener {
        fun onViewAttached(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder)
        fun onViewDetached(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder)
    }

    /**
     * addAll may replace this list with a mutable copy before appending, so a reference held
     * elsewhere can stop matching it.
     */
    open var items: List<T> = emptyList()

    var onItemClickListener: OnItemClickListener<T>? = null
    /**
     * Keyed by view id; only ids registered before a holder is created get a click listener on
     * that holder.
     */
    internal var childClickListeners: SparseArray<OnItemChildClickListener<T>>? = null
    private var attachListeners: MutableList<OnViewHolderAttachListener>? = null
    internal var recyclerView: androidx.recyclerview.widget.RecyclerView? = null

    private var emptyViewEnabled = false
    /**
     * With no items and the flag enabled, setting a view where there was null inserts row 0,
     * clearing it removes row 0, and swapping one view for another changes row 0 with payload 0.
     */
    var emptyView: View? = null
        set(emptyView) {
            val showing = shouldShowEmpty(items)
            field = emptyView
            val willShow = shouldShowEmpty(items)
            if (showing && !willShow) {
                notifyItemRemoved(0)
            } else if (willShow && !showing) {
                notifyItemInserted(0)
            } else if (showing && willShow) {
                notifyItemChanged(0, 0)
            }
        }

    /**
     * A second listener for the same view id replaces the first, and the array is created on first
     * use.
     */
    fun setOnItemChildClickListener(viewId: Int, listener: OnItemChildClickListener<T>): RecyclerAdapter<T, VH> {
        val l = childClickListeners ?: SparseArray(2)
        l.put(viewId, listener)
        childClickListeners = l
        return this
    }

    /**
     * A listener already in the list is not added again, so it is called once per attach or
     * detach.
     */
    fun addOnViewHolderAttachListener(listener: OnViewHolderAttachListener): RecyclerAdapter<T, VH> {
        val l = attachListeners ?: mutableListOf()
        if (!l.contains(listener)) {
            l.add(listener)
        }
        attachListeners = l
        return this
    }

    /**
     * True only when all three hold, so an empty list with a null view or a disabled flag shows no
     * rows at all.
     */
    fun shouldShowEmpty(list: List<T> = items) = emptyView != null && emptyViewEnabled && list.isEmpty()

    /**
     * The placeholder counts as one row, so no items with the placeholder gives 1, while five
     * items gives whatever countItems returns, 5 by default.
     */
    final override fun getItemCount() = if (shouldShowEmpty(items)) 1 else countItems(items)

    open fun countItems(items: List<T>) = items.size

    /**
     * Every real row shares type 0, and the method is final, so subclasses get a single item view
     * type.
     */
    final override fun getItemViewType(position: Int) =
        if (shouldShowEmpty(items)) R.id.BaseQuickAdapter_empty_view else 0

    fun isEmptyViewType(type: Int) = type == R.id.BaseQuickAdapter_empty_view

    @Suppress("unused")
    fun setEmptyViewEnabled(enable: Boolean) {
        val showing = shouldShowEmpty(items)
        emptyViewEnabled = enable
        val willShow = shouldShowEmpty(items)
        if (showing && !willShow) {
            notifyItemRemoved(0)
        } else if (willShow && !showing) {
            notifyItemInserted(0)
        } else if (showing && willShow) {
            notifyItemChanged(0, 0)
        }
    }

    fun addAll(items: Collection<T>) {
        // Returning before the placeholder check means an empty collection leaves a showing
        // placeholder in place.
        if (items.isEmpty()) return
        val showing = shouldShowEmpty(this.items)
        if (showing) notifyItemRemoved(0)
        // Appending three items to five notifies an inserted range at 5 with count 3; after a
        // placeholder is removed the old size is 0, so insertion starts at 0.
        val offset = this.items.size
        val data = this.items as? MutableList<T> ?: this.items.toMutableList().also { this.items = it }
        @Suppress("UNCHECKED_CAST")
        if (data.addAll(items)) {
            notifyItemRangeInserted(offset, items.size)
        }
    }

    @Suppress("unused")
    open fun updateItems(data: List<T>?) {
        val newData = data ?: emptyList()
        val showing = shouldShowEmpty(this.items)
        val willShow = shouldShowEmpty(newData)
        if (showing && !willShow) {
            this.items = newData
            notifyItemRemoved(0)
            notifyItemRangeInserted(0, newData.size)
        } else if (willShow && !showing) {
            // The old size is read before items is replaced so the removed range matches the rows
            // the RecyclerView still holds.
            notifyItemRangeRemoved(0, this.items.size)
            this.items = newData
            notifyItemInserted(0)
        } else if (showing && willShow) {
            this.items = newData
            notifyItemChanged(0, 0)
        } else {
            this.items = newData
            // Both the old and new lists have real rows here, so the whole set is refreshed
            // instead of computing a diff.
            notifyDataSetChanged()
        }
    }

    @Suppress("UNCHECKED_CAST")
    final override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        if (holder is StateViewHolder) {
            StateViewHolder.StateViewAttacher.attachView(holder.container, emptyView)
            return
        }
        // Positions past the end of items, possible when countItems reports more rows, are bound
        // with a null item.
        val item = items.getOrNull(position)
        convertItem(holder as VH, position, item)
    }

    abstract fun convertItem(holder: VH, position: Int, item: T?)

    /**
     * Ids equal positions, so position 3 has id 3 and an item that moves gets a different id.
     */
    final override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    abstract fun createItemViewHolder(context: Context, parent: ViewGroup): androidx.recyclerview.widget.RecyclerView.ViewHolder

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        if (isEmptyViewType(viewType)) {
            return StateViewHolder(parent, emptyView)
        }
        val holder = createItemViewHolder(parent.context, parent)
        // Listeners are wired only when a holder is created, so one set later reaches only holders
        // created afterwards.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(ItemViewClickListener(holder, this))
        }
        val l = childClickListeners
        if (l != null) {
            for (i in 0 until l.size()) {
                val id = l.keyAt(i)
                val view = holder.itemView.findViewById<View?>(id)
                if (view != null) {
                    view.setOnClickListener(ItemClickListener(holder, this))
                }
            }
        }
        return holder
    }

    override fun onViewAttachedToWindow(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Placeholder rows are given full span so they cover every column of a staggered grid.
        if (holder is StateViewHolder || isEmptyViewType(getItemViewType(holder.bindingAdapterPosition))) {
            val lp = holder.itemView.layoutParams
            if (lp is StaggeredGridLayoutManager.LayoutParams) {
                lp.isFullSpan = true
            }
        }
        attachListeners?.forEach { it.onViewAttached(holder) }
    }

    override fun onViewDetachedFromWindow(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder) {
        attachListeners?.forEach { it.onViewDetached(holder) }
    }

    final override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Partial rebinds of the placeholder, such as notifyItemChanged(0, 0), reattach the
            // current emptyView without reaching convertItemWithPayloads.
            if (holder is StateViewHolder) {
                StateViewHolder.StateViewAttacher.attachView(holder.container, emptyView)
                return
            }
            val item = items.getOrNull(position)
            @Suppress("UNCHECKED_CAST")
            convertItemWithPayloads(holder as VH, position, item, payloads)
        }
    }

    /**
     * By default payloads are ignored and the row is rebound in full through convertItem.
     */
    open fun convertItemWithPayloads(holder: VH, position: Int, item: T?, payloads: List<Any?>) {
        convertItem(holder, position, item)
    }

    /**
     * recyclerView is set only while the adapter is attached and cleared again on detach.
     */
    final override fun onAttachedToRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        this.recyclerView = recyclerView
    }

    final override fun onDetachedFromRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        this.recyclerView = null
    }
}
