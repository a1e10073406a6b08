/*
 * Banner adapter that shows one image per explore banner. The base adapter asks onCreateHolder for
 * a holder inflated from the normal banner layout, then calls onBindView for each item, which
 * loads that item's image URL into the holder's image view.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import meow.world.hello.R
import dramero.world.android.network.datakt.ExploreBanner
import dramero.world.android.dramero_common.banner.adapter.BannerAdapter

class ExploreBannerAdapter2(character: List<ExploreBanner>) :
    BannerAdapter<ExploreBanner?, ExploreBannerAdapter2.ExploreBannerHolder>(character) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ExploreBannerHolder {
        return ExploreBannerHolder(parent)
    }

    override fun onBindView(
        holder: ExploreBannerHolder,
        data: ExploreBanner?,
        position: Int,
        size: Int,
    ) {
        // A null banner or a null image falls back to an empty URL, so setImageUrl always receives
        // a non-null string.
        val url = data?.image ?: ""
        holder.binding.imageView.setImageUrl(url)
    }

    class ExploreBannerHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_explore_banner_info_normal, parent, false)
    ) {
        /**
         * The binding is created once per holder from its inflated root, so later binds reuse it.
         */
        val binding = ExploreBannerInfoBinding.bind(itemView)
    }
}
