package app.core

import com.google.android.material.tabs.TabLayout

class TabSelectionListener(val owner: CommunityFragment) : TabLayout.d {
    override fun a() {}
    /**
     * Both b and c restyle the given tab through CommunityFragment.
     */
    override fun b(tab: TabLayout.Tab) { CommunityFragment.updateTabStyle(owner, tab) }
    override fun c(tab: TabLayout.Tab) { CommunityFragment.updateTabStyle(owner, tab) }
}
