package app.core

import dramero.world.android.network.datakt.Character

/** A character as one item of an ItemSection. */
class CharacterItem {
    var character: Character? = null
}
