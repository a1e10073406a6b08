/*
 * Shows a tabbed community screen. A ViewPager2 is backed by TabFragmentAdapter, which is built
 * from the view model's tab names, and TabLayoutMediator links it to a TabLayout. When a page is
 * selected, the matching tab is selected too. Visibility changes are passed on to the fragment of
 * the current page. The mediator is created and attached in onViewCreated and detached in
 * onDestroyView, so that order of calls is needed.
 */
package app.core

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import meow.world.hello.R
import v.VText
import dramero.world.android.viewmodel.community.common.CommunityTabItemView

class CommunityTabFragment : ActFragment() {

    /**
     * Assigned only in onViewCreated; onDestroyView reads it, and would throw if it were never
     * assigned.
     */
    lateinit var mediator: TabLayoutMediator
    lateinit var binding: FragCommunityBinding

    /**
     * The view model comes from act's ViewModelProvider, not this fragment's.
     */
    val viewModel: CommunityViewModel by lazy { ViewModelProvider(act).get(CommunityViewModel::class.java) }
    /**
     * Lazy, so tab names are read once, at first access.
     */
    private val pagerAdapter by lazy {
        TabFragmentAdapter(viewModel.tabNames, childFragmentManager, lifecycle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragCommunityBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        mediator.detach()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        val position = binding.viewPager.currentItem
        // Skips forwarding when the pager reports no current position.
        if (position != RecyclerView.NO_POSITION) {
            val fr: ActFragment = pagerAdapter.getFragment(position)
            fr.onVisibilityChanged(visible)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 通过反射修改 RecyclerView 内部的 mTouchSlop，以调整滑动敏感度。
        try {
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField.get(binding.viewPager) as RecyclerView

            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            val touchSlopValue = touchSlopField.get(recyclerView) as Int
            // Scales the slop found by reflection, e.g. 8 becomes 800. If any field is missing or
            // has another type, the default stays.
            touchSlopField.set(recyclerView, touchSlopValue * 100)
        } catch (e: Exception) {
            /*ignore*/
        }

        // Keeps ViewPager2's default offscreen behaviour instead of preloading neighbour pages.
        binding.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.registerOnPageChangeCallback(PageChangeListener())

        // Swiping is off, so pages change only through code such as tab selection via the
        // mediator.
        binding.viewPager.isUserInputEnabled = false
        // Clears any tabs first so the mediator builds the tab list from the adapter alone.
        binding.tabLayout.removeAllTabs()
        //禁用 ViewPager2 内部 RecyclerView 的越界回弹效果
        (binding.viewPager.getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER

        //click listener
        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener(this))
        //setup mediator
        mediator = TabLayoutMediator(
            binding.tabLayout, binding.viewPager, TabTextCustomizer(this)
        )
        // Attaching creates one tab per adapter item and passes each through TabTextCustomizer.
        mediator.attach()
        //load unread counter
        viewModel.getUnreadCounter(viewLifecycleOwner, {
        }, {
        })
    }

    inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // getTabAt returns null when position has no tab; true also moves the indicator.
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position), true)
        }
    }

    companion object {

        /**
         * Only tabs with a custom view are styled, and that view must be a CommunityTabItemView.
         * Selected tabs get white_trans_90 in bold, others white_alpha_50 in the normal weight.
         */
        @JvmStatic
        fun updateTabStyle(fragment: CommunityTabFragment, tab: TabLayout.Tab) {
            val customView = tab.customView
            if (customView != null) {
                val itemView = customView as CommunityTabItemView
                val selected = tab.isSelected
                (itemView.binding.title as VText).setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        if (selected) R.color.white_trans_90 else R.color.white_alpha_50
                    )
                )
                (itemView.binding.title as VText).typeface = Typeface.create(Typeface.DEFAULT, if (selected) Typeface.BOLD else Typeface.NORMAL)
            }
        }
    }
}
