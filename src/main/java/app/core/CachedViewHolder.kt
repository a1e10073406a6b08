/*
 * Wraps a row's view, inflated into its parent without being attached, and caches findViewById
 * results by id so that repeated binds skip the tree search.
 */
package app.core

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class CachedViewHolder: RecyclerView.ViewHolder {
     val views: SparseArray<View> = SparseArray()

    fun <T : View> findView(id: Int): T {
        // Only views that were found are cached. A missing id is searched for again on each call
        // and then fails the check below with IllegalStateException.
        val view = views.get(id) ?: itemView.findViewById<View?>(id)?.also {
            views.put(id, it)
        }
        checkNotNull(view) { "No view found with id $id" }
        @Suppress("UNCHECKED_CAST")
        return view as T
    }


    constructor(layoutId: Int, parent: ViewGroup): this(
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    )

    constructor(itemView: View): super(itemView)
}
