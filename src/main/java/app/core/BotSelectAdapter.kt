/*
 * Lists bot choices with an avatar and a title and highlights the row at selectedIndex. Each item
 * is cast to CreateBotBean, and a null item leaves the row's views unbound.
 */
package app.core

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import meow.world.hello.R

import v.VDraweeView
import v.VLinear

import dramero.world.android.network.datakt.CreateBotBean

class BotSelectAdapter : RecyclerAdapter<Any?, RecyclerView.ViewHolder>() {
    /**
     * -1 means no row is selected. The value is read only while binding, so rows show a change to
     * it only after they are bound again.
     */
    var selectedIndex: Int = -1

    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return CachedViewHolder(R.layout.item_create_ugc_bot, parent)
    }

    override fun convertItem(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Any?
    ) {
        holder as CachedViewHolder
        val bean = item as CreateBotBean?
        holder.findView<VDraweeView>(R.id.avatar).let { icon ->
            bean?.let {
                MeowApplication.apiClient.loadImage(icon, it.avatarUrl, null)
                holder.findView<TextView>(R.id.desc_gender).text = it.title
                // Every other row gets isSelected set to false, because recycled holders would
                // otherwise keep the highlight of the row they showed before.
                holder.findView<VLinear>(R.id.item_root).isSelected = selectedIndex != -1 && position == selectedIndex
            }
        }

    }
}
