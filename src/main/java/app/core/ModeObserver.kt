package app.core

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import dramero.world.android.viewmodel.main.MainAct
import meow.world.hello.R

/**
 * Shows the page of the selected home tab in MainAct: the tab's fragment is added once under the
 * tab's name and shown, the other tabs' fragments are hidden, and the tab bar marks the tab.
 */
class ModeObserver(private val act: MainAct) : Observer<HomeTab> {

    override fun onChanged(value: HomeTab) {
        val tabs = act.mainBinding.tabBar.binding
        for (item in listOf(tabs.card, tabs.community, tabs.msg, tabs.me)) {
            item.setSelectedState(item.tab == value)
        }
        val manager = act.supportFragmentManager
        val transaction = manager.beginTransaction()
        var shown = manager.findFragmentByTag(value.name)
        if (shown == null) {
            shown = pageOf(value) ?: return
            if (HomeTab.values().none { manager.findFragmentByTag(it.name) != null }) {
                transaction.add(R.id.fragment_container, shown, value.name)
            } else {
                // A later tab's page is added hidden and then shown, so that it hears onHiddenChanged
                // on its first show as on each one after.
                manager.beginTransaction().add(R.id.fragment_container, shown, value.name).hide(shown)
                    .commitNowAllowingStateLoss()
            }
        }
        for (tab in HomeTab.values()) {
            val other = manager.findFragmentByTag(tab.name)
            if (other != null && other !== shown) transaction.hide(other)
        }
        transaction.show(shown).commitAllowingStateLoss()
    }

    private fun pageOf(tab: HomeTab): Fragment? = when (tab) {
        HomeTab.Card -> HomeFragment()
        HomeTab.Community -> CommunityTabFragment()
        HomeTab.Msg -> ConversationListFragment()
        HomeTab.Me -> RelationFragment()
        else -> null
    }
}
