package app.core

import dramero.world.android.network.datakt.Character

/** Turns the loaded characters into the cards of the home card stack, in the same order. */
class SocketIoBridge : (List<Character>?) -> List<CardData> {
    override fun invoke(characters: List<Character>?): List<CardData> =
        characters.orEmpty().map { CardData(it) }
}
