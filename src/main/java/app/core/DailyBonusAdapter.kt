/*
 * Binds DailBonus items into daily-bonus rows, picking the backgrounds, status badge and opacity
 * from the item's status string and the row's position.
 */
package app.core

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import meow.world.hello.R

import v.VText

import dramero.world.android.network.datakt.DailBonus

class DailyBonusAdapter : RecyclerAdapter<Any?, RecyclerView.ViewHolder>() {
    override fun convertItem(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val itemHolder = holder as CachedViewHolder
        // A null item is tolerated; in that case the amount text reads "+null".
        val it = item as DailBonus?

        itemHolder.findView<VText>(R.id.it_name).setText(it?.bonusName)
        itemHolder.findView<VText>(com.appsflyer.R.id.content).setText("+${it?.bonusQuality}")
        // Layout position picks the background variant: rows 0 to 5 use one resource and rows from
        // 6 on use another, in both the claimable branch and the other branch.
        val pos = itemHolder.layoutPosition
        when (it?.status) {
            "activeClaimable" -> {
                itemHolder.findView<View>(R.id.content_root).setBackgroundResource(
                    if (pos < 6) 2131165335 else 2131165333
                )
                itemHolder.findView<View>(R.id.status).setVisible(false)
            }
            else -> {
                itemHolder.findView<View>(R.id.content_root).setBackgroundResource(
                    if (pos < 6) 2131165336 else 2131165334
                )

                itemHolder.findView<View>(R.id.status).setVisible(true)
                // Only claimed and upcomingNotParticipated get a badge image; any other status,
                // null included, hides the badge again right after it was made visible.
                when (it?.status) {
                    "claimed" -> itemHolder.findView<View>(R.id.status).setBackgroundResource(2131165895)
                    "upcomingNotParticipated" -> itemHolder.findView<View>(R.id.status)
                        .setBackgroundResource(2131165896)
                    else -> {
                        itemHolder.findView<View>(R.id.status).setVisible(false)
                    }
                }
            }
        }

        when {
            // Claimed and expired items are dimmed to 0.2 alpha. Alpha is reset to 1.0 otherwise
            // because recycled holders keep the previous value.
            it?.status == "expiredNotClaimed" || it?.status == "claimed" -> {
                itemHolder.findView<View>(R.id.content_root).alpha = 0.2f
            }
            else -> {
                itemHolder.findView<View>(R.id.content_root).alpha = 1.0f
            }
        }
    }

    @Override
    override fun createItemViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return CachedViewHolder(R.layout.layout_dail_bonus_item, parent)
    }
}
