package app.core

import android.view.View
import dramero.world.android.network.datakt.Character
import dramero.world.android.viewmodel.community.detail.character.CharacterDetailAct
import dramero.world.android.viewmodel.community.explore.adapter.ItemNormalChannel

/** A tap on a character of an explore channel row opens that character's detail page. */
class CharacterClickListener(private val item: ItemNormalChannel) : RecyclerAdapter.OnItemClickListener<Character> {
    override fun onItemClick(adapter: RecyclerAdapter<Character, *>, view: View, position: Int) {
        // The trailing "more" cell has no character and opens nothing.
        val character = adapter.items.getOrNull(position) ?: return
        ClickSound.playClickSound(item.context)
        CharacterDetailAct.start(item.context, character, false, "explore")
    }
}
