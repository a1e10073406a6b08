package app.core

import dramero.world.android.viewmodel.me.settings.SettingsAct

/**
 * The settings page's click-sound switch: the new state is stored for the signed-in account
 * (click_ring_switch_<id>) and applied to the app's click sound at once.
 */
class ClickRingCheckedHandler(private val act: SettingsAct) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        BooleanPreference("click_ring_switch_" + AppState.getAccount().getId(), true).set(checked)
        ClickSound.soundEnabled = checked
        if (!checked) ClickRing.hide()
    }
}
