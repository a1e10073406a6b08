/*
 * Provides a bottom tab bar that inflates main_tab_bar and binds each item to its HomeTab. It
 * forwards debounced clicks to one OnTabClickListener, which MainAct installs through
 * setOnTabClickListener.
 */
package dramero.world.android.viewmodel.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import kotlin.jvm.JvmOverloads
import app.core.HomeTab
import app.core.TabBarBinding
import app.core.setDebouncedClickListener
import meow.world.hello.R

class TabBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs, 0) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Until setOnTabClickListener runs, a tab click throws, because this property is still
     * uninitialized.
     */
    lateinit var listener: OnTabClickListener

    var binding: TabBarBinding

    init {
        // The layout is inflated without attaching it to this view and is then added explicitly,
        // so the binding wraps the inflated root.
        val view = LayoutInflater.from(context).inflate(R.layout.main_tab_bar, this, false)
        addView(view)
        binding = TabBarBinding.bind(view)

        // Each item is bound to its tab, which also shows the item as unselected, and its click
        // reports the same tab to the listener.
        binding.card.bindTab(HomeTab.Card)
        binding.card.setDebouncedClickListener({ listener.onTabClick(HomeTab.Card) }, null)
        binding.msg.bindTab(HomeTab.Msg)
        binding.msg.setDebouncedClickListener({ listener.onTabClick(HomeTab.Msg) }, null)
        binding.me.bindTab(HomeTab.Me)
        binding.me.setDebouncedClickListener({ listener.onTabClick(HomeTab.Me) }, null)
        binding.ugc.bindTab(HomeTab.Ugc)
        binding.ugc.setDebouncedClickListener({ listener.onTabClick(HomeTab.Ugc) }, null)
        binding.community.bindTab(HomeTab.Community)
        binding.community.setDebouncedClickListener({ listener.onTabClick(HomeTab.Community) }, null)
    }

    fun setOnTabClickListener(listener: OnTabClickListener) {
        this.listener = listener
    }

    interface OnTabClickListener {
        fun onTabClick(tab: HomeTab)
    }
}
