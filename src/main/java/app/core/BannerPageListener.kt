/*
 * Logs an analytics event with the banner's id whenever the community banner pager settles on a
 * page; scroll callbacks do nothing.
 */
package app.core

import dramero.world.android.network.datakt.ExploreBanner
import dramero.world.android.viewmodel.community.explore.adapter.banner.ItemNormalBanner
import dramero.world.android.dramero_common.banner.listener.OnPageChangeListener

class BannerPageListener(val banner: ItemNormalBanner) : OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Positions outside the adapter's data list log nothing.
        if (position >= 0 && position < ItemNormalBanner.adapterOf(banner).allData.size) {
            val banner = ItemNormalBanner.adapterOf(banner).allData[position] as ExploreBanner?
            val id = banner?.id ?: ""
            val params = HashMap<String, Any?>()
            params["id"] = id
            AppState.track.logEvent("e_shequ_banner", params)
        }
    }
}
