/*
 * Handles a click on an explore banner: it tracks an e_shequ_banner event with the banner id, then
 * opens the banner's gotoUrl through SchemeRouter when the owner view's context is an Act.
 */
package app.core

import android.net.Uri
import android.view.View
import com.dramero.common.android.app.Act
import dramero.world.android.network.datakt.ExploreBanner
import dramero.world.android.viewmodel.community.explore.adapter.banner.ItemNormalBanner
import dramero.world.android.dramero_common.banner.listener.OnBannerListener

/**
 * 运营活动点击监听
 */
internal class BannerClickListener(
    private val owner: ItemNormalBanner,
) : OnBannerListener {
    override fun OnBannerClick(data: Any?, position: Int) {
        // The cast fails with an exception if data is null or not an ExploreBanner.
        val banner = data as ExploreBanner

        val view: View = owner

        val event = "e_shequ_banner"
        val params = hashMapOf(
            "id" to (banner.id ?: "")
        )
        AppState.track.trackEvent(event, params)

        // Without an Act context, or with a null gotoUrl, nothing opens, but the event has still
        // been tracked.
        if (view.context is Act) {
            banner.gotoUrl?.let { url ->
                val uri = Uri.parse(url)
                SchemeRouter.open(view.context as Act, uri, null)
            }
        }
    }
}
