package app.core

import dramero.world.android.viewmodel.community.detail.character.CharacterDetailAct

/** A match on the character page that failed or found no match: the progress dialog closes. */
class MatchFailCallback(private val act: CharacterDetailAct) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        act.dismissProgressDialog()
    }
}
