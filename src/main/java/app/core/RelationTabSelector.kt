package app.core

import com.google.android.material.tabs.TabLayout

import dramero.world.android.viewmodel.community.relation.RelationListAct

class RelationTabSelector    (val activity: RelationListAct) : ActionCallback {
    override fun call() {
        val act = this.activity 
        val launcher = RelationListAct.Companion
        val binding = act.binding
        // getTabAt returns null when selectedTab is out of range, and then select() is skipped.
        val tab = (binding.tabLayout as TabLayout).getTabAt(act.selectedTab)
        tab?.select()
    }
}
