/*
 * Shows creator entries in a list and passes follow changes outward. Each holder remembers the
 * item it last bound. When its view fires a follow change, the holder forwards the flag, the user
 * id and that item's list index to followStatusListener.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dramero.world.android.network.datakt.CreatorData
import dramero.world.android.viewmodel.community.relation.adapter.RelationShipView

class RelationShipListAdapter : RecyclerAdapter<CreatorData, RecyclerView.ViewHolder>() {

    var followStatusListener: ((Boolean, String, Int) -> Unit)? = null

    override fun convertItem(holder: RecyclerView.ViewHolder, position: Int, item: CreatorData?) {
        (holder as RelationShipViewHolder).setCreatorItem(item)
    }

    override fun createItemViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
            val relationShipView = RelationShipItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            return RelationShipViewHolder(relationShipView)
    }

    override fun countItems(items: List<CreatorData>): Int {
        return items.size
    }

    inner class RelationShipViewHolder(relationShipView: RelationShipView) : RecyclerView.ViewHolder(relationShipView) {

        var relationShipView = relationShipView
        var creatorData: CreatorData? = null

        init {
            relationShipView.changeFollowStatusAction = { isFollow: Boolean, otherUserId: String ->
                if (creatorData != null) {
                    // The index is looked up when the change fires, not when the item was bound.
                    // It therefore matches the item's position in items at that moment.
                    followStatusListener?.invoke(isFollow, otherUserId, items.indexOf(creatorData))
                }
            }
        }

        fun setCreatorItem(item: CreatorData?) {
            // A null item leaves the earlier data in place, so the holder keeps showing and
            // reporting its previous creator.
            if (item != null) {
                this.creatorData = item
                relationShipView.data = item
            }
        }
    }
}
