package dramero.world.android.dramero_common.banner.listener

/** The page changes of a banner, as its pager reports them. */
interface OnPageChangeListener {
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    fun onPageSelected(position: Int)

    fun onPageScrollStateChanged(state: Int)
}
