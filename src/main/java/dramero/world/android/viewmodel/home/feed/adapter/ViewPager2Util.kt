package dramero.world.android.viewmodel.home.feed.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** Reaches the RecyclerView inside a ViewPager2 (its first child). */
object ViewPager2Util {
    @JvmStatic
    fun getRecycleFromViewPager2(viewPager2: ViewPager2): RecyclerView? = viewPager2.getChildAt(0) as? RecyclerView

    /** Turns off the edge glow shown when the pager is pulled past its first or last page. */
    @JvmStatic
    fun cancleViewPagerShadow(viewPager2: ViewPager2) {
        getRecycleFromViewPager2(viewPager2)?.overScrollMode = View.OVER_SCROLL_NEVER
    }
}
