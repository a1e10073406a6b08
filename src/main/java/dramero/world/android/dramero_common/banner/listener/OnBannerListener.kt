package dramero.world.android.dramero_common.banner.listener

/** A tap on one of a banner's pages: the page's data and its position. */
interface OnBannerListener {
    fun OnBannerClick(data: Any?, position: Int)
}
