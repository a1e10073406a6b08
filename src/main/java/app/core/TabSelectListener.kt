package app.core

import com.google.android.material.tabs.TabLayout
import dramero.world.android.viewmodel.community.detail.author.AuthorDetailAct

/** Restyles a creator page's tab when it is selected or unselected. */
class TabSelectListener(private val act: AuthorDetailAct) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) = AuthorDetailAct.bindTabItem(act, tab)

    override fun onTabUnselected(tab: TabLayout.Tab) = AuthorDetailAct.bindTabItem(act, tab)

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
