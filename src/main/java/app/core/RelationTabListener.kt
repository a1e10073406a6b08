package app.core

import com.google.android.material.tabs.TabLayout
import dramero.world.android.viewmodel.community.relation.RelationListAct

class RelationTabListener(private val activity: RelationListAct) :
    TabLayout.d {

    /**
     * Left empty. The two callbacks that take a tab both refresh its view.
     */
    override fun a() {
    }

    override fun b(tab: TabLayout.g) {
        RelationListAct.updateTabView(activity, tab)
    }

    override fun c(tab: TabLayout.g) {
        RelationListAct.updateTabView(activity, tab)
    }
}
