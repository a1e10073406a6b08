package app.core

import androidx.recyclerview.widget.DiffUtil
import dramero.world.android.network.datakt.Character

/** Diffs explore characters by id; a change in the stats alone is sent as a payload so only the count is rebound. */
class CharacterDiffCallback : DiffUtil.ItemCallback<Character>() {
    override fun areItemsTheSame(oldItem: Character, newItem: Character) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Character, newItem: Character) = oldItem == newItem

    override fun getChangePayload(oldItem: Character, newItem: Character): Any? =
        if (oldItem.copy(characterStats = newItem.characterStats) == newItem) "stats" else null
}
