/*
 * Shows sign-up avatar choices in a RecyclerView. Each item gets one inflated row, and the
 * selected avatar is marked by selecting its root and shrinking the image.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import meow.world.hello.R
import v.VDraweeView
import dramero.world.android.network.datakt.SignUpAvatarData

class SignUpAvatarAdapter : RecyclerAdapter<Any?, RecyclerView.ViewHolder>() {
    /** A row made from a layout, whose views are looked up by id. */
    class ViewHolder(layoutId: Int, parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
        fun findView(id: Int): View = itemView.findViewById(id)
    }

    override fun createItemViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(R.layout.item_sign_up_avatar, parent)
    }

    /**
     * Items are cast to SignUpAvatarData. A null item binds nothing, leaving the recycled row's
     * previous image and selection.
     */
    override fun convertItem(viewHolder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val holder = viewHolder as ViewHolder
        val data = item as SignUpAvatarData?
        val avatarIv = holder.findView(R.id.profile_avatar) as VDraweeView
        data?.run {
            ImageLoader.instance.load(avatarIv, avatar, null)
            (holder.findView(R.id.item_root) as FrameLayout).apply {
                isSelected = isSelect
            }
            avatarIv.apply {
                // Selected avatars scale to 95% and others are reset to full size, so a recycled
                // row does not keep an old shrink.
                scaleX = if (isSelect) 0.95f else 1f
                scaleY = if (isSelect) 0.95f else 1f
            }
        }
    }
}
