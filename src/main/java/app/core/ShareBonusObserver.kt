package app.core

import dramero.world.android.network.datakt.ShareBonusStatus

/**
 * Puts a loaded share bonus status into the settings page's state; a failed load changes nothing.
 */
class ShareBonusObserver(private val viewModel: SettingsViewModel) : (Result<ShareBonusStatus>) -> Unit {
    override fun invoke(result: Result<ShareBonusStatus>) {
        if (result.isSuccess) viewModel.shareBonusStatus.value = result.getOrNull()
    }
}
