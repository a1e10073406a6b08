package app.core

import android.view.View
import dramero.world.android.viewmodel.community.detail.author.AuthorDetailAct

/** Shows or hides a creator page's two tabs: (chatbots tab shown, likes tab shown). */
class TabVisibilityHandler(private val act: AuthorDetailAct) : (Pair<Boolean, Boolean>) -> Unit {
    override fun invoke(visibility: Pair<Boolean, Boolean>) {
        val tabs = act.binding.tabLayout
        tabs.getTabAt(0)?.view?.visibility = if (visibility.first) View.VISIBLE else View.GONE
        tabs.getTabAt(1)?.view?.visibility = if (visibility.second) View.VISIBLE else View.GONE
    }
}
