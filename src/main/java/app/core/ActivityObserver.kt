package app.core

import dramero.world.android.viewmodel.preference.PreferenceAct

/**
 * Kind 2: the preference screen's looking-for choice was saved; as after its own save, the
 * progress dialog closes and the screen finishes.
 */
class ActivityObserver(private val target: Any, private val kind: Int) : ResultCallback8 {
    override fun accept(it: Any?) {
        val act = target as PreferenceAct
        act.dismissProgressDialog()
        act.finish()
    }
}
