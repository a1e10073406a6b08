package app.core

import android.view.View
import dramero.world.android.viewmodel.main.MainAct

/** The empty conversation list's button: goes to the card tab to meet characters. */
class EmptyButtonClick(private val fragment: ConversationListFragment, private val kind: Int) : ActionCallback3<View> {
    override fun call(view: View) {
        (fragment.activity as? MainAct)?.selectTab(HomeTab.Card)
    }
}
