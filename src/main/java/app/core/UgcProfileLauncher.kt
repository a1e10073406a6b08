/*
 * Opens the detail page of a user-made character from the bot chat screen, keyed by a character
 * id.
 */
package app.core

import android.content.Intent
import dramero.world.android.network.datakt.ChatAuthor
import dramero.world.android.viewmodel.botchat.BotChatAct
import dramero.world.android.viewmodel.me.selfugcdetail.MeUgcCharacterDetailAct

/** Opens the page of a character that a user made. */
object UgcProfileLauncher {
    @JvmStatic
    fun open(act: BotChatAct, author: ChatAuthor, botId: String?) {
        // A given botId is sent as key_character_id; a null botId falls back to the author's
        // characterId.
        act.startActivity(
            Intent(act, MeUgcCharacterDetailAct::class.java)
                .putExtra("key_character_id", botId ?: author.characterId)
        )
    }
}
