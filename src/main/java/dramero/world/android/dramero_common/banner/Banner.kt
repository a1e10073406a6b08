package dramero.world.android.dramero_common.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import dramero.world.android.dramero_common.banner.adapter.BannerAdapter
import dramero.world.android.dramero_common.banner.indicator.CircleIndicator
import dramero.world.android.dramero_common.banner.listener.OnPageChangeListener

/**
 * A picture carousel: a horizontal pager over a [BannerAdapter]'s pages that moves on to the next
 * page every [LOOP_TIME] ms (after the last, back to the first) while it loops, is started and has
 * more than one page; an indicator view can be laid over it.
 */
class Banner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val pager = ViewPager2(context)
    private var adapter: BannerAdapter<*, *>? = null
    private var autoLoop = true
    private val listeners = ArrayList<OnPageChangeListener>()
    private var indicator: CircleIndicator? = null

    private val loopTask = object : Runnable {
        override fun run() {
            val count = adapter?.itemCount ?: 0
            if (autoLoop && count > 1) {
                pager.setCurrentItem((pager.currentItem + 1) % count, true)
                postDelayed(this, LOOP_TIME)
            }
        }
    }

    init {
        addView(pager, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                listeners.forEach { it.onPageScrolled(position, positionOffset, positionOffsetPixels) }
            }

            override fun onPageSelected(position: Int) {
                indicator?.onPageChanged(adapter?.itemCount ?: 0, position)
                listeners.forEach { it.onPageSelected(position) }
            }

            override fun onPageScrollStateChanged(state: Int) {
                listeners.forEach { it.onPageScrollStateChanged(state) }
            }
        })
    }

    val currentItem: Int get() = pager.currentItem

    fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        pager.setCurrentItem(item, smoothScroll)
    }

    fun setAdapter(adapter: BannerAdapter<*, *>) {
        this.adapter = adapter
        pager.adapter = adapter
    }

    /** Lays the indicator over the banner when attachToBanner is set; otherwise it stays where its layout put it. */
    fun setIndicator(indicator: View, attachToBanner: Boolean) {
        this.indicator = indicator as? CircleIndicator
        if (attachToBanner && indicator.parent == null) {
            addView(indicator)
        }
    }

    fun isAutoLoop(autoLoop: Boolean) {
        this.autoLoop = autoLoop
        if (!autoLoop) stop()
    }

    /** Shows the given pages from the first one, and loops over them when looping is on. */
    fun setDatas(datas: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        (adapter as BannerAdapter<Any?, *>?)?.setDatas(datas as List<Any?>?)
        pager.setCurrentItem(0, false)
        indicator?.onPageChanged(datas?.size ?: 0, 0)
        start()
    }

    fun addOnPageChangeListener(listener: OnPageChangeListener) {
        listeners.add(listener)
    }

    fun start() {
        stop()
        if (autoLoop) postDelayed(loopTask, LOOP_TIME)
    }

    fun stop() {
        removeCallbacks(loopTask)
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    companion object {
        const val LOOP_TIME = 3000L
    }
}
