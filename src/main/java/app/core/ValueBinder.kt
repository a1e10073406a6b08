/*
 * Wraps a RecyclerAdapter in a ConcatAdapter. When a load-state adapter is given, it is appended
 * after the main one and LastItemAttachListener is registered on the main adapter. forwardValue
 * passes a LoadState to that load-state adapter, or does nothing without one.
 */
package app.core

import androidx.recyclerview.widget.ConcatAdapter
import java.util.ArrayList

class ValueBinder(
    adapter: RecyclerAdapter<*, *>,
    val listener : LoadStateAdapter2<*>?,
    config : ConcatAdapter.Config,
) {

    /**
     * Initialized before init, which adds adapters to it; Kotlin runs property initializers and
     * init blocks in source order.
     */
    val concatAdapter: ConcatAdapter = ConcatAdapter(config)

    fun forwardValue(value : LoadState) {
        listener?.let {
            // 更新值
            it.setLoadState(value)
        }
    }

    init {
        val headerAdapters = ArrayList<RecyclerAdapter<*, *>>(0)
        val footerAdapters = ArrayList<RecyclerAdapter<*, *>>(0)

        concatAdapter.addAdapter(adapter)

        listener?.let {
            concatAdapter.addAdapter(it)
            adapter.addOnViewHolderAttachListener(LastItemAttachListener(this))
        }
    }
}
