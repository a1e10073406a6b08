/*
 * Binds style entries that are typed Any? and cast to UgcStyleInfo. Each row loads an avatar
 * picked by gender, shows the title and marks itself if it holds the selected position.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dramero.world.android.network.datakt.UgcStyleInfo

class UgcStyleAdapter : RecyclerAdapter<Any?, RecyclerView.ViewHolder>() {

    /**
     * A value of -1 means nothing is selected, and position 0 starts out selected.
     */
    var selectedPosition: Int = 0
    var gender: String? = null

    override fun convertItem(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        holder as UgcStyleViewHolder
        item as UgcStyleInfo?
        if (item != null) {
            MeowApplication.apiClient.load(
                holder.binding.avatar,
                if ("male" == gender) {
                    item.maleUrl.orEmpty()
                } else if ("female" == gender) {
                    item.femaleUrl.orEmpty()
                }  else {
                    item.otherUrl.orEmpty()
                },
                null
            )
            val isSelected = (selectedPosition != -1) && (position == selectedPosition)
            holder.binding.background.isSelected = isSelected
            // The selected avatar shrinks to 92 percent, so a 100 px image draws at 92 px.
            // Unselected rows reset to full size because holders are reused.
            holder.binding.avatar.scaleX = if (isSelected) 0.92f else 1.0f
            holder.binding.avatar.scaleY = if (isSelected) 0.92f else 1.0f
            holder.binding.desc.text = item.title
        }
    }

    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return UgcStyleViewHolder(parent)
    }

    class UgcStyleViewHolder(
        parent: ViewGroup,
        val binding: ItemUgcStyleInfoBinding = ItemUgcStyleInfoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
