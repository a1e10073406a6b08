/*
 * Binds Character items into cards for a horizontal list. A position past the end of items, or a
 * null item, becomes a "more" tile instead. Updates flow through CharacterDiffCallback. A bind
 * with payloads refreshes only the round count, not the whole card. The firstSection flag is
 * applied only when a view holder is created, so it must be set before holders exist.
 */
package dramero.world.android.viewmodel.community.explore.adapter

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import meow.world.hello.R

import dramero.world.android.network.datakt.Character

import app.core.AppUtils2
import app.core.CharacterDiffCallback
import app.core.DimenUtils
import app.core.ItemCharacterUgcInfoBinding
import app.core.ListDiffAdapter
import app.core.ViewHelper

class CharacterAdapter : ListDiffAdapter<Character, CharacterAdapter.CharacterViewHolder>(CharacterDiffCallback()) {

    /**
     * This is read only in createItemViewHolder. Holders that already exist keep their size after
     * a change.
     */
    var firstSection = false

    /**
     * Any non-empty payload, whatever its contents, refreshes only the views text. A null item
     * passes null to formatCount.
     */
    override fun convertItemWithPayloads(holder: CharacterViewHolder, position: Int, item: Character?, payloads: List<Any?>) {
        if (payloads.isEmpty()) {
            convertItem(holder, position, item)
        } else {
            holder.binding.viewsTextView.text = AppUtils2.getSecondaryInstance().formatCount(item?.characterStats?.rounds)
        }
    }

    override fun createItemViewHolder(context: Context, parent: ViewGroup): CharacterViewHolder = CharacterViewHolder(parent, firstSection)

    override fun convertItem(holder: CharacterViewHolder, position: Int, character: Character?) {
        if (position < items.size && character != null) {
            // Both branches set all four views because recycled holders move between the card and
            // "more" states.
            ViewHelper.setVisible(holder.binding.moreCharacter, false)
            ViewHelper.setVisible(holder.binding.viewsTextView, true)
            ViewHelper.setVisible(holder.binding.nameTextView, true)
            ViewHelper.setVisible(holder.binding.typeTextView, true)
            
            // Below API 26 the small avatar is loaded. A null URL becomes an empty string.
            if (Build.VERSION.SDK_INT < 26) {
                holder.binding.image.setImageUrl(character.avatarSmall ?: "")
            } else {
                holder.binding.image.setImageUrl(character.avatar ?: "")
            }
            holder.binding.nameTextView.text = character.nickname
            // A null or empty job shows the unknown label. Reading the string requires the adapter
            // to be attached to a RecyclerView, or it throws.
            holder.binding.typeTextView.text = if (character.job.isNullOrEmpty()) {
                (recyclerView ?: throw IllegalStateException("Please get it after onAttachedToRecyclerView()")).context.getString(R.string.MEOW_UNKNOWN)
            } else {
                character.job
            }
            holder.binding.viewsTextView.text = AppUtils2.getSecondaryInstance().formatCount(character.characterStats?.rounds)
        } else {
            ViewHelper.setVisible(holder.binding.viewsTextView, false)
            ViewHelper.setVisible(holder.binding.nameTextView, false)
            ViewHelper.setVisible(holder.binding.typeTextView, false)
            ViewHelper.setVisible(holder.binding.moreCharacter, true)
        }
    }

    /**
     * The layout is inflated without attaching it to the parent. In the first section the card is
     * fixed at 140 by 224 dp.
     */
    class CharacterViewHolder(parent: ViewGroup, firstSection: Boolean) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_character_ugc_info_normal, parent, false)
    ) {
        val binding = ItemCharacterUgcInfoBinding.bind(itemView)

        init {
            if (firstSection) {
                binding.root.layoutParams = binding.root.layoutParams.apply {
                    width = DimenUtils.dp(140f)
                    height = DimenUtils.dp(224f)
                }
            }
        }
    }
}
