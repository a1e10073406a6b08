package app.core

import androidx.lifecycle.Observer
import dramero.world.android.viewmodel.matchusers.MatchesUsersAct

/** Shows the matches screen's loading view while loadState is true. */
class LoadStateObserver(private val act: MatchesUsersAct, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        ViewHelper.setVisible(act.binding.loadingView, value == true)
    }
}
