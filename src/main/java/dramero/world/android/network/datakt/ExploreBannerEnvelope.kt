/*
 * Wraps a Meta with banner data, which defaults to an empty ExploreBannerData rather than null.
 */
package dramero.world.android.network.datakt

data class ExploreBannerEnvelope(
    var meta: Meta? = null,
    var data: ExploreBannerData? = ExploreBannerData()
)
