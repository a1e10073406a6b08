package app.core

import com.google.android.material.tabs.TabLayout

class TabSelectionListener(val owner: CommunityTabFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {}
    /**
     * Selecting and unselecting both restyle the given tab through CommunityTabFragment.
     */
    override fun onTabSelected(tab: TabLayout.Tab) { CommunityTabFragment.updateTabStyle(owner, tab) }
    override fun onTabUnselected(tab: TabLayout.Tab) { CommunityTabFragment.updateTabStyle(owner, tab) }
}
