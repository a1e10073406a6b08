package app.core

import dramero.world.android.viewmodel.me.settings.SettingsAct

/**
 * Kind 0: the signed-in user changed while the settings page is open, so account management is
 * shown again only for an "oauth" session.
 */
class SettingsObserver(private val target: Any, private val kind: Int) : ResultCallback8 {
    override fun accept(it: Any?) {
        val act = target as SettingsAct
        ViewHelper.setVisible(act.binding.accountManagement, SessionRepo.instance.getGrantType() == "oauth")
    }
}
