package app.core

import android.content.Intent
import dramero.world.android.viewmodel.community.detail.character.CharacterDetailAct

/** `card?id=…`: the character's detail screen; a link without id is declined. */
class CardSchemeHandler : SchemeHandler {
    override fun createIntent(request: SchemeRequest): Intent? {
        val characterId = request.param("id") ?: return null
        return Intent(request.context, CharacterDetailAct::class.java)
            .putExtra(CharacterDetailAct.KEY_CHARACTER_ID, characterId)
            .putExtra(CharacterDetailAct.SOURCE_STRING, "scheme")
    }
}
