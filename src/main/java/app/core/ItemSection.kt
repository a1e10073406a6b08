package app.core

/** A run of list items shown together, such as the home card stack's characters (CharacterItem). */
class ItemSection {
    val items: MutableList<Any?> = ArrayList()
}
