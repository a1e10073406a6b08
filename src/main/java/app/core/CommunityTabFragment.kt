package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import meow.world.hello.R
import v.VText
import dramero.world.android.viewmodel.community.common.CommunityTabItemView

class CommunityTabFragment : ActFragment() {

    /**
     * Assigned in onViewCreated and detached in onDestroyView, so each new view gets its own
     * mediator.
     */
    lateinit var mediator: TabLayoutMediator
    lateinit var binding: CommunityTabItemBinding

    val viewModel: CommunityViewModel by lazy { ActViewModelProvider(act()).get(CommunityViewModel::class.java) }
    /**
     * Created once per fragment instance and reused if the view is recreated.
     */
    private val pagerAdapter by lazy {
        TabFragmentAdapter(viewModel.tabNames, childFragmentManager, lifecycle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = CommunityTabItemBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        mediator.detach()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // currentItem is compared with NO_POSITION (-1) before the adapter is asked for that
        // page's fragment.
        val position = (binding.title as ViewPager2).currentItem
        if (position != RecyclerView.NO_POSITION) {
            val fr: ActFragment = pagerAdapter.getFragment(position)
            fr.onVisibilityChanged(visible)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 通过反射修改 RecyclerView 内部的 mTouchSlop，以调整滑动敏感度。
        try {
            // Any reflection failure is swallowed, which leaves the default touch slop in place.
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField.get(AppUtils2.secondaryInstance) as RecyclerView

            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            val touchSlopValue = touchSlopField.get(recyclerView) as Int
            // A slop of 8 px becomes 800 px, so a drag must travel much farther before it scrolls.
            touchSlopField.set(recyclerView, touchSlopValue * 100)
        } catch (e: Exception) {
            /*ignore*/
        }

        (binding.title as ViewPager2).offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        (binding.title as ViewPager2).adapter = pagerAdapter
        (binding.title as ViewPager2).registerOnPageChangeCallback(PageChangeListener())

        (binding.title as ViewPager2).isUserInputEnabled = false
        (binding.redDot as TabLayout).removeAllTabs()
        //禁用 ViewPager2 内部 RecyclerView 的越界回弹效果
        ((binding.title as ViewPager2).getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER

        //click listener
        (binding.redDot as TabLayout).addOnTabSelectedListener(TabSelectionListener(this))
        //setup mediator
        mediator = TabLayoutMediator(
            binding.redDot as TabLayout, binding.title as ViewPager2, TabBindingCallback(this)
        )
        // Attach runs after the adapter is set, because TabLayoutMediator throws if the pager has
        // no adapter. It then rebuilds the tabs removed above.
        mediator.attach()
        //load unread counter
        viewModel.getUnreadCounter(viewLifecycleOwner, SuccessCallback2 {
        }, FailureCallback2 {
        })
    }

    /**
     * Keeps the selected tab in step with the page. User swiping is disabled, so page changes come
     * from code or the tabs.
     */
    inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            (binding.redDot as TabLayout).selectTab((binding.redDot as TabLayout).getTabAt(position), true)
        }
    }

    companion object {

        /**
         * Only tabs with a custom view are styled, and that view must be a CommunityTabItemView.
         * Selected tabs get white_trans_90 and typeface 2, others white_alpha_50 and 1.
         */
        @JvmStatic
        fun updateTabStyle(fragment: CommunityTabFragment, tab: TabLayout.Tab) {
            val customView = tab.customView
            if (customView != null) {
                val itemView = customView as CommunityTabItemView
                val selected = tab.isSelected
                (itemView.binding.title as VText).setTextColor(
                    ColorUtils.getColor(
                        itemView.context,
                        if (selected) R.color.white_trans_90 else R.color.white_alpha_50
                    )
                )
                (itemView.binding.title as VText).typeface = Typefaces.get(if (selected) 2 else 1)
            }
        }
    }
}
