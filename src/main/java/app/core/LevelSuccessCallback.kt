package app.core

import dramero.world.android.network.datakt.ChatBotIntimacyInfoData

/** The intimacy level of the character on a user card, kept on the card once it is loaded. */
class LevelSuccessCallback(private val dialog: UserCardDialog) : (ChatBotIntimacyInfoData) -> Unit {
    override fun invoke(data: ChatBotIntimacyInfoData) {
        dialog.levelModel.value = data
    }
}
