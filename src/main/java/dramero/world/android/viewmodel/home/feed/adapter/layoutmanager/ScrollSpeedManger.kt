/*
 * Slows ViewPager2 page changes by replacing the layout manager of its inner RecyclerView with
 * this subclass. reflectLayoutManager installs it and writes the same instance into the pager's
 * private layout manager references, so the pager and its helpers read one object. Once installed,
 * smooth scrolls take their deceleration time from the adapter's getScrollTime(). Offscreen pages
 * are laid out one page size per limit step, and requests from child views to be scrolled into
 * view are refused.
 */
package dramero.world.android.viewmodel.home.feed.adapter.layoutmanager

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.viewpager2.widget.ViewPager2

import java.lang.reflect.Field

import dramero.world.android.viewmodel.home.feed.adapter.FeedCardPagerAdapter
import dramero.world.android.viewmodel.home.feed.adapter.ViewPager2Util

/**
 * 控制 ViewPage2 滑动速度的 layoutManager
 */
class ScrollSpeedManger(viewPager2: ViewPager2, feedCardPagerAdapter: FeedCardPagerAdapter<*>, linearLayoutManager: LinearLayoutManager)
    : LinearLayoutManager(viewPager2.context, linearLayoutManager.orientation, false) {
    /**
     * Both are assigned in init from the constructor arguments before any override can run.
     */
    private lateinit var viewPager2: ViewPager2
    private lateinit var feedCardPagerAdapter: FeedCardPagerAdapter<*>

    init {
        this.viewPager2 = viewPager2
        this.feedCardPagerAdapter = feedCardPagerAdapter
    }

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        // 按 offscreenPageLimit 预留前后页面的布局空间
        val offscreenPageLimit = viewPager2.offscreenPageLimit
        // With the default limit, super decides the extra space; otherwise each side gets whole
        // pages, e.g. a 1080 px page with limit 2 reserves 2160 px before and after.
        if (offscreenPageLimit == ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT.toInt()) {
            super.calculateExtraLayoutSpace(state, extraLayoutSpace)
            return
        }
        val pageSize = getPageSize()
        extraLayoutSpace[0] = pageSize * offscreenPageLimit
        extraLayoutSpace[1] = pageSize * offscreenPageLimit
    }

    /**
     * 单页尺寸：内部 RecyclerView 去掉内边距后的宽或高
     */
    fun getPageSize(): Int {
        // The !! throws NullPointerException if the helper finds no RecyclerView.
        val ViewPager2Support = ViewPager2Util.getRecycleFromViewPager2(viewPager2)
        return if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            ViewPager2Support!!.width - ViewPager2Support.paddingLeft - ViewPager2Support.paddingRight
        } else {
            ViewPager2Support!!.height - ViewPager2Support.paddingTop - ViewPager2Support.paddingBottom
        }
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        // 使用自定义速度
        val linearSmoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(recyclerView!!.context) {
            // Returns the adapter's fixed time whatever dx is, so every deceleration phase lasts
            // the same, giving a steady page-change speed.
            override fun calculateTimeForDeceleration(dx: Int): Int {
                // 设置任务的滚动时间
                return (feedCardPagerAdapter.getScrollTime().toInt())
            }
        }
        linearSmoothScroller.setTargetPosition(position)
        startSmoothScroll(linearSmoothScroller)
    }

    // 不响应子 View 请求滚动到可见区域
    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean
    ): Boolean {
        // Returning false keeps the pager from jumping when a child on a page takes focus or asks
        // to be shown.
        return false
    }

    companion object {
        /**
         * 反射替换掉对应的 layoutManager
         */
        @JvmStatic
        fun reflectLayoutManager(viewPager2: ViewPager2, feedCardPagerAdapter: FeedCardPagerAdapter<*>) {
            // Scroll times below 100 leave the stock layout manager in place.
            if(feedCardPagerAdapter.getScrollTime() >= 100) {
                try {
                    // The pager's first child is taken to be its RecyclerView; a
                    // ClassCastException here is caught below.
                    val recyclerView = viewPager2.getChildAt(0) as RecyclerView
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                    val scrollSpeedManger = layoutManager?.let {
                        ScrollSpeedManger(viewPager2, feedCardPagerAdapter, it)
                    }

                    // The new manager copies the orientation of the one it replaces.
                    recyclerView.layoutManager = scrollSpeedManger
                    // ViewPager2 keeps its own reference for page and scroll calculations, so it
                    // must point at the new manager too; a renamed field throws
                    // NoSuchFieldException and is caught.
                    val declaredField: Field = ViewPager2::class.java.getDeclaredField("mLayoutManager")
                    declaredField.isAccessible = true
                    declaredField[viewPager2] = scrollSpeedManger
                    val declaredField3 = ViewPager2::class.java.getDeclaredField("mPageTransformerAdapter")
                    declaredField3.isAccessible = true
                    // The page transformer adapter and scroll event adapter each hold a separate
                    // reference, updated only when the pager has created them.
                    val `obj` = declaredField3[viewPager2]
                    if (`obj` != null) {
                        val declaredField4 = `obj`.javaClass.getDeclaredField("mLayoutManager")
                        declaredField4.isAccessible = true
                        declaredField4[`obj`] = scrollSpeedManger
                    }
                    val declaredField5 = ViewPager2::class.java.getDeclaredField("mScrollEventAdapter")
                    declaredField5.isAccessible = true
                    val `obj2` = declaredField5[viewPager2]
                    if (`obj2` != null) {
                        val declaredField6 = `obj2`.javaClass.getDeclaredField("mLayoutManager")
                        declaredField6.isAccessible = true
                        declaredField6[`obj2`] = scrollSpeedManger
                    }
                } catch (e: Exception) {
                    // Failures are only printed; steps already done before the failing one stay
                    // applied.
                    e.printStackTrace()
                }
            }
        }

    }

}
