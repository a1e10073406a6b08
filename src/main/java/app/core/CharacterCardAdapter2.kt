/*
 * Shows Character items as card views in a RecyclerView. Each holder wraps the inflated card root,
 * and bind copies the character's avatar, name, counts and intro into the card's binding. The
 * adapter's sourceTag is handed to every bind as the card's tabName, and each bind also records a
 * show metric for that bot.
 */
package app.core

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import meow.world.hello.R
import dramero.world.android.network.datakt.Character
import dramero.world.android.viewmodel.community.common.CharacterCardView

class CharacterCardAdapter2 : RecyclerAdapter<Character, RecyclerView.ViewHolder>() {
    /**
     * It is read at bind time, so a change affects only cards bound afterwards.
     */
    var sourceTag: String = ""

    override fun createItemViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        // The layout root must be a CharacterCardView, because the holder's constructor takes one.
        val view = LayoutCharacterCardBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.layout_character_card_view, parent, false))
        return CharacterViewHolder(view.root)
    }

    override fun convertItem(holder: RecyclerView.ViewHolder, position: Int, item: Character?) {
        (holder as CharacterViewHolder).bind(item, sourceTag)
    }

    override fun countItems(items: List<Character>): Int {
        return items.size
    }

    inner class CharacterViewHolder(view: CharacterCardView) : RecyclerView.ViewHolder(view) {

        var cardView: CharacterCardView = view

        fun bind(character: Character?, tag: String) {
            // Null items are skipped with no binding and no tracking.
            if (character == null) return
            cardView.character = character
            cardView.tabName = tag

            val avatarView = (cardView.binding as LayoutCharacterCardBinding).characterAvatar
            // Below Android O (API 26) the small avatar URL is loaded, otherwise the full one; a
            // missing URL becomes "".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                avatarView.setImageUrl(character.avatarSmall ?: "")
            } else {
                avatarView.setImageUrl(character.avatar ?: "")
            }

            (cardView.binding as LayoutCharacterCardBinding).characterName.text = character.nickname ?: ""

            (cardView.binding as LayoutCharacterCardBinding).roundCount.text = AppUtils2.formatCount(character.characterStats?.rounds)
            (cardView.binding as LayoutCharacterCardBinding).likeCount.text = AppUtils2.formatCount(character.characterStats?.likes)

            (cardView.binding as LayoutCharacterCardBinding).characterIntro.text = AppUtils2.getOpeningPrompt(character)

            // The metric is sent on every bind, so a card bound again is counted again; a missing
            // bot id is sent as "".
            val params = hashMapOf(
                "botid" to (character.chatBotId ?: ""),
                "entrance" to cardView.entrance
            )
            AppState.track.trackMetric("e_creator_bots_show", params)
        }
    }
}
