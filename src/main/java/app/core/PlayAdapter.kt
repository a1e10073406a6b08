/*
 * Shows each DrameRoPlay in items as a MatchesUserItemView with its character's avatar and
 * nickname. The avatar is square and sized to half the screen width after a margin. Taps pass
 * through ViewHelper's debounced listener to onItemClick with the holder's current position. items
 * is a plain public list, so whoever changes it must notify the adapter.
 */
package app.core

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import v.VDraweeView
import v.VText
import dramero.world.android.network.datakt.ChatAuthor
import dramero.world.android.network.datakt.conversation.DrameRoPlay
import dramero.world.android.viewmodel.matchusers.adapter.MatchesUserItemView

class PlayAdapter :
    RecyclerView.Adapter<PlayAdapter.PlayViewHolder>(){
    val items = ArrayList<DrameRoPlay>()
    var onItemClick: ((Int) -> Unit)? = null
    inner class  PlayViewHolder(val userView: MatchesUserItemView) : RecyclerView.ViewHolder(userView) {

        init {
            // The listener is set once per holder. absoluteAdapterPosition is read at tap time, so
            // it follows rebinding and can be RecyclerView.NO_POSITION after the item is removed.
            ViewHelper.setDebouncedClickListener(
                itemView,
                { onItemClick?.invoke(absoluteAdapterPosition) },
                null
            )
        }
        lateinit var play: DrameRoPlay
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PlayViewHolder, position: Int) {
        holder.play = items[position]
        val characterInfo: ChatAuthor = items[position].characterInfo
        // avatarSmall is used unless TextUtils.isEmpty reports it null or empty; in that case
        // avatar is used.
        ImageLoader.instance.load(
            holder.userView.binding.avatar as VDraweeView,
            if (!TextUtils.isEmpty(characterInfo.avatarSmall)) characterInfo.avatarSmall else characterInfo.avatar,
            null
        )
        (holder.userView.binding.nickname as VText).text = characterInfo.nickname
        onItemClick?.invoke(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayViewHolder {
        val binding = ItemUserBinding.inflate(LayoutInflater.from(parent.context),null,false)

        // 计算视图宽高
        val defaultWidth = (ViewHelper.getScreenWidth() - DimenUtils.toPx(52f)) / 2

        val layoutParams = binding.avatar.layoutParams
        // Width is (screen width − DimenUtils.toPx(52f)) / 2 in integer pixels. For example, (1080 −
        // 156) / 2 = 462.
        layoutParams.width = defaultWidth
        // Height matches width, keeping the avatar square.
        layoutParams.height = defaultWidth
        binding.avatar.layoutParams = layoutParams
        val holderView = PlayViewHolder(binding.root)
        return holderView
    }

}
