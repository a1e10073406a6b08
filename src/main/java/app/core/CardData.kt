package app.core

import dramero.world.android.network.datakt.Character

/** One card of the home card stack: the character that it shows. */
class CardData(@JvmField val character: Character)
