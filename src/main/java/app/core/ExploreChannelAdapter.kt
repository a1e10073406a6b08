package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dramero.world.android.network.datakt.Character
import dramero.world.android.network.datakt.ExploreChannel
import dramero.world.android.viewmodel.community.explore.adapter.ItemNormalChannel
import meow.world.hello.R

/**
 * One explore channel as a single row of the explore page's list: the row shows the channel's
 * title and its characters side by side. firstSection makes the first channel's row taller.
 */
class ExploreChannelAdapter(
    itemListener: OnItemClickListener<Character>?,
    var channel: ExploreChannel?,
    var characters: List<Character>?,
    private val firstSection: Boolean,
) : RecyclerAdapter<Character, ExploreChannelAdapter.ChannelViewHolder>() {

    init {
        onItemClickListener = itemListener
        updateItems(characters)
    }

    /** The whole channel is one row, whatever the number of characters. */
    override fun countItems(items: List<Character>): Int = 1

    override fun convertItem(holder: ChannelViewHolder, position: Int, item: Character?) {
        holder.channelView.bindChannel(channel, characters)
    }

    override fun createItemViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_explore_channel, parent, false) as ItemNormalChannel
        view.setFirstSection(firstSection)
        return ChannelViewHolder(view)
    }

    class ChannelViewHolder(val channelView: ItemNormalChannel) : RecyclerView.ViewHolder(channelView)
}
