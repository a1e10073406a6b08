package app.core

import dramero.world.android.network.datakt.Character

fun CharacterListViewModel.insertCharacter(
    character: Character?,
    insertIndex: Int
) {
    // A null character is a no-op.
    val item = character ?: return

    // 1. Add to pending updates
    this.pendingCharacters.emit(
        CharacterListViewModel.mergeWithPending(this, listOf(item))
    )

    // 2. Read current list, build new mutable list, modify, then assign back
    val current = this.characters.current()
    // Without a current list, only the pending updates change.
    if (current != null) {
        val modified = ArrayList(current)
        // Removing any entry with the same id keeps one copy. insertIndex counts after removal and
        // throws if beyond the size.
        modified.removeAll { it.id == item.id }
        modified.add(insertIndex, item)
        this.characters.emit(modified)
    }
}
