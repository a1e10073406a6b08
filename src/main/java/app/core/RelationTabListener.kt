/*
 * Tab listener for the relation list that refreshes a tab's look through updateTabView both when
 * the tab becomes selected and when it loses selection; reselecting a tab does nothing.
 */
package app.core

import com.google.android.material.tabs.TabLayout
import dramero.world.android.viewmodel.community.relation.RelationListAct

class RelationTabListener(private val activity: RelationListAct) :
    TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        RelationListAct.updateTabView(activity, tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        RelationListAct.updateTabView(activity, tab)
    }
}
