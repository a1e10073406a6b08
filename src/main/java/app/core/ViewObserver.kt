package app.core

import androidx.lifecycle.Observer
import dramero.world.android.viewmodel.signin.DailBonusDlgView

/** Observer of a view's data; kind 3 fills the daily bonus grid of a DailBonusDlgView with the days. */
class ViewObserver(val target: Any, val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            3 -> {
                val view = target as DailBonusDlgView
                val adapter = view.binding.rv.adapter as RecyclerAdapter<Any?, *>
                adapter.items = (value as List<Any?>?) ?: emptyList()
                adapter.notifyDataSetChanged()
                ViewHelper.setVisible(view.binding.loading, false)
            }
        }
    }
}
