package app.core

import android.view.LayoutInflater
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import meow.world.hello.R
import dramero.world.android.viewmodel.community.detail.author.AuthorDetailAct

/**
 * The author page's tab strip: each tab gets the author tab item view with its name. The
 * internals that shared this class stand in MultiCallback2Internals.
 */
class MultiCallback2(
    private val instance: Any
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val authorDetailAct = instance as AuthorDetailAct
        val list = authorDetailAct.viewModel.tabNames
        val tabId = list.get(position)
        // Inflated without a parent; the tab becomes its parent through setCustomView.
        val authorTabItemBinding = AuthorDetailTabItemBinding.bind(LayoutInflater.from(authorDetailAct).inflate(R.layout.layout_author_detail_tab_item, null, false))
        authorTabItemBinding.root.setTabName(tabId)
        tab.setCustomView(authorTabItemBinding.root)
    }
}
