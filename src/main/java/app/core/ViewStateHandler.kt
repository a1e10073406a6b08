package app.core

import dramero.world.android.network.datakt.ShareBonusStatus
import dramero.world.android.viewmodel.me.settings.SettingsAct

/**
 * Shows the reward of the next share ("+N") on the settings page's share item; no reward hides it.
 */
class ViewStateHandler(private val act: SettingsAct) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val reward = (value as ShareBonusStatus?)?.nextShareReward ?: 0
        val subTitle = act.binding.share.subTitle
        subTitle.text = "+$reward"
        ViewHelper.setVisible(subTitle, reward > 0)
    }
}
