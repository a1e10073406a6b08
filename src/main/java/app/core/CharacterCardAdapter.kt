/*
 * Binds Character records into card views for a RecyclerView. createItemViewHolder inflates the
 * card layout into a CharacterViewHolder. convertItem then fills that holder's avatar, name, intro
 * and like and round counts from one Character, formats the text through
 * CharacterFormatter.secondaryInstance, and logs a show event for the bot.
 */
package app.core

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import meow.world.hello.R
import dramero.world.android.network.datakt.Character

class CharacterCardAdapter : RecyclerAdapter<Character?, RecyclerView.ViewHolder>() {

    override fun countItems(list: List<Character?>): Int {
        return items.size
    }

    override fun convertItem(viewHolder: RecyclerView.ViewHolder, i: Int, character: Character?) {
        val characterViewHolder = viewHolder as CharacterViewHolder
        // A null entry returns without touching the holder's views and without sending the event.
        if (character != null) {
            val vDraweeView = characterViewHolder.binding.characterAvatar
            // Below API 26 the small avatar is loaded, and from 26 on the full one; a missing URL
            // becomes an empty string.
            if (Build.VERSION.SDK_INT < 26) {
                vDraweeView.setImageUrl(character.avatarSmall ?: "")
            } else {
                vDraweeView.setImageUrl(character.avatar ?: "")
            }
            characterViewHolder.binding.characterName.text = character.nickname
            characterViewHolder.binding.characterIntro.text =
                CharacterFormatter.secondaryInstance.getOpeningPrompt(character)
            characterViewHolder.binding.likeCount.text =
                CharacterFormatter.secondaryInstance.formatCount(character.characterStats?.likes)
            characterViewHolder.binding.roundCount.text =
                CharacterFormatter.secondaryInstance.formatCount(character.characterStats?.rounds)
            // The event fires on every bind, so a card that scrolls back into view is reported
            // again; a missing id is sent as an empty botid.
            AppState.track().trackEvent(
                "e_community_details_bots_show",
                hashMapOf("botid" to (character.id ?: ""))
            )
        }
    }

    override fun createItemViewHolder(context: Context, viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return CharacterViewHolder(viewGroup)
    }

    class CharacterViewHolder private constructor(val binding: LayoutCharacterCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        constructor(viewGroup: ViewGroup) : this(LayoutCharacterCardBinding.bind(LayoutInflater.from(viewGroup.context).inflate(
            R.layout.layout_character_card_view, viewGroup, false)))
    }
}
