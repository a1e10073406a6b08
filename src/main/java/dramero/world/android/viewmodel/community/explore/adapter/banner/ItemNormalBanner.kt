/*
 * Wraps a banner carousel: onFinishInflate wires the indicator, the adapter and the page and click
 * listeners once, after which setBanners pushes lists into the carousel. The adapter is built
 * lazily from an empty list and is also handed out through adapterOf. setBanners skips empty
 * input, only re-seats the current page when the same list comes back, and otherwise sets looping,
 * logs one metric and loads the new data.
 */
package dramero.world.android.viewmodel.community.explore.adapter.banner

import android.content.Context
import android.util.AttributeSet

import app.core.BannerClickListener
import app.core.BannerPageListener
import app.core.AppState
import app.core.BindingContract
import app.core.BindingLayout
import app.core.DimenUtils
import app.core.ExploreBannerBinding
import app.core.ExploreBannerAdapter2 as ListWrapper

import dramero.world.android.network.datakt.ExploreBanner

class ItemNormalBanner(
    context: Context, attrs: AttributeSet?
) : BindingLayout<BindingContract>(context, attrs) {

    /**
     * Created on first use with no data; setBanners later compares incoming lists against its
     * allData to detect repeats.
     */
    private val bannerAdapter by lazy { ListWrapper(emptyList()) }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Inside this block, binding resolves to the receiver's own binding property, which is the
        // carousel view the indicator, adapter and listeners are attached to.
        with(binding as ExploreBannerBinding) {
            val banner = binding
            indicator.indicatorConfig.indicatorSpace = DimenUtils.indicatorSpace
            banner.setIndicator(indicator, false)
            banner.setAdapter(bannerAdapter)
            binding.addOnPageChangeListener(BannerPageListener(this@ItemNormalBanner))
            bannerAdapter.setOnBannerListener(BannerClickListener(this@ItemNormalBanner))
        }
    }

    fun setBanners(banners: List<ExploreBanner>?) {
        // A null or empty list leaves whatever banners are already showing untouched.
        if (banners.isNullOrEmpty()) {
            return
        }
        with(binding as ExploreBannerBinding) {
            // List equality is structural, so an equal list, not just the same instance, skips
            // reloading and tracking and only re-applies the current page without animation.
            if (banners == bannerAdapter.allData) {
                if (binding.currentItem >= 0) {
                    binding.setCurrentItem(binding.currentItem, false)
                }
                return
            }
            // One banner stops the carousel and turns looping off; two or more, for example three,
            // turn looping on.
            if (banners.size <= 1) {
                binding.stop()
                binding.isAutoLoop(false)
            } else {
                binding.isAutoLoop(true)
            }
            val exploreBanner = banners[0]
            // Only the first banner's id is logged, with an empty string when that id is null.
            AppState.track.trackMetric(
                "e_shequ_banner",
                hashMapOf("id" to (exploreBanner.id ?: ""))
            )
            binding.setDatas(banners)
        }
    }

    companion object {
        fun adapterOf(banner: ItemNormalBanner) = banner.bannerAdapter
    }

    override fun createBinding(): BindingContract {
        return ExploreBannerBinding.bind(this)
    }
}
