/*
 * Shows the user's own characters as rows and reports a tap on a row through itemAction. Rows are
 * built from item_ugc_character and filled by bindCharacter.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dramero.world.android.network.datakt.Character
import dramero.world.android.viewmodel.me.UgcCharacterItemView
import meow.world.hello.R

/** The list of the user's own characters; tapping a row hands its character to itemAction. */
class UgcAdapter : RecyclerView.Adapter<UgcAdapter.Holder>() {
    /**
     * Every entry must be a non-null Character; binding casts each one and fails otherwise.
     */
    val items: MutableList<Any?> = arrayListOf()
    var itemAction: ((Character) -> Unit)? = null

    class Holder(val view: UgcCharacterItemView) : RecyclerView.ViewHolder(view)

    /**
     * The layout's root must be a UgcCharacterItemView, or this cast fails.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_ugc_character, parent, false) as UgcCharacterItemView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val character = items[position] as Character
        holder.view.bindCharacter(character)
        /**
         * itemAction is read at tap time, so setting or changing it later applies to rows already
         * bound.
         */
        ViewHelper.setDebouncedClickListener(holder.view, { itemAction?.invoke(character) }, null)
    }

    override fun getItemCount(): Int = items.size
}
