/*
 * Pairs an open flag, default false, with a banner list, default null.
 */
package dramero.world.android.network.datakt

data class ExploreBannerData(
    var open: Boolean? = false,
    var bannerList: MutableList<ExploreBanner>? = null
)
