/*
 * Shows a banner list in a RecyclerView as a single row holding a carousel: the adapter reports
 * one item and binds that row by handing the whole banners list to the inflated banner view.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import meow.world.hello.R
import dramero.world.android.network.datakt.ExploreBanner

class ExploreBannerAdapter(
    var banners: List<ExploreBanner>? = emptyList(),
) : RecyclerAdapter<ExploreBanner, ExploreBannerAdapter.BannerViewHolder>() {

    /**
     * Returns 1 whatever items holds, even when it is empty.
     */
    override fun countItems(items: List<ExploreBanner>): Int {
        return 1 // 只渲染一个轮播，banners 只是内部数据源
    }

    override fun convertItem(holder: BannerViewHolder, position: Int, data: ExploreBanner?) {
        // Position and data are ignored; a null banners list leaves the row as it was.
        banners?.let { holder.binding.root.setBanners(it) }
    }

    override fun createItemViewHolder(context: Context, parent: ViewGroup): BannerViewHolder {
        return BannerViewHolder(parent)
    }

    /**
     * The public constructor inflates item_explore_banner without attaching it to parent, leaving
     * attachment to RecyclerView.
     */
    class BannerViewHolder private constructor(val binding: ItemExploreBannerBinding) : RecyclerView.ViewHolder(binding.root) {
        constructor(
            parent: ViewGroup,
        ) : this(
            ItemExploreBannerBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_explore_banner, parent, false)
            )
        )
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }
}
