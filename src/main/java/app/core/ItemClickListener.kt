/*
 * Turns a click on a child view into onItemChildClick on the listener the adapter registered for
 * that view's id, passing the holder's current adapter position.
 */
package app.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemClickListener<T>(val viewHolder: RecyclerView.ViewHolder,
                        val adapter: RecyclerAdapter<T, *>) : View.OnClickListener {
  override fun onClick(v: View) {
    val position = viewHolder.bindingAdapterPosition
    if (position != RecyclerView.NO_POSITION) {
      val listeners = adapter.childClickListeners
      if (listeners != null) {
        val listener = listeners.get(v.id)
        listener?.onItemChildClick(adapter, v, position)
      }
    }
  }
}
