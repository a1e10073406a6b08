package app.core

import android.view.LayoutInflater
import android.widget.TextView
import dramero.world.android.network.datakt.Character
import meow.world.hello.R

/**
 * Shows the signed-in user's own characters on the Me tab: the "my characters" row (with their
 * count, opening the full list) and one row per character that opens its bot chat. An empty or
 * missing list hides both.
 */
class FollowingCallback(private val fragment: RelationFragment) : (List<*>?) -> Unit {
    override fun invoke(list: List<*>?) {
        val binding = fragment.binding
        val characters = list.orEmpty().filterIsInstance<Character>()
        ViewHelper.setVisible(binding.myCharactersItem, characters.isNotEmpty())
        ViewHelper.setVisible(binding.myCharactersList, characters.isNotEmpty())
        binding.myCharactersItem.subTitle.text = characters.size.toString()
        ViewHelper.setVisible(binding.myCharactersItem.subTitle, true)
        ViewHelper.setDebouncedClickListener(binding.myCharactersItem, ViewActionHandler3(fragment, 3), null)
        binding.myCharactersList.removeAllViews()
        val inflater = LayoutInflater.from(binding.myCharactersList.context)
        for (character in characters) {
            val row = inflater.inflate(R.layout.me_character_row, binding.myCharactersList, false) as TextView
            row.text = character.nickname
            ViewHelper.setDebouncedClickListener(row, ChatBotClickListener(fragment, character), null)
            binding.myCharactersList.addView(row)
        }
    }
}
