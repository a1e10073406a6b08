package app.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Hands a click on a row's item view to the adapter's OnItemClickListener. */
class ItemViewClickListener<T>(val viewHolder: RecyclerView.ViewHolder, val adapter: RecyclerAdapter<T, *>) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val position = viewHolder.bindingAdapterPosition
        // A click on a holder with no adapter position is dropped.
        if (position != RecyclerView.NO_POSITION) {
            adapter.onItemClickListener?.onItemClick(adapter, v, position)
        }
    }
}
