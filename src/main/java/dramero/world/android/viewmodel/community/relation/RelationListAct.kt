/*
 * Hosts a two-page relation list: onCreate inflates the layout by hand, requires three child
 * views, reads the user id, public id and starting tab from the intent, and ties a ViewPager2 to a
 * TabLayout through a TabLayoutMediator. Page changes keep the selected tab in step and log a page
 * view for each of the two positions. The mediator is detached in onDestroy. start builds the
 * intent with the same three keys that onCreate reads.
 */
package dramero.world.android.viewmodel.community.relation

import androidx.core.content.ContextCompat
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import app.core.ActivityRelationListBinding
import app.core.AppState
import app.core.AuthorDetailTabBinder
import app.core.CommunityRelationTabs
import app.core.IsSelfRelationCheck
import app.core.RelationActionLambda
import app.core.RelationAdapter
import app.core.RelationPageLoader
import app.core.RelationTabListener
import app.core.RelationTabSelector
import app.core.ToastUtils
import app.core.ViewClickDispatcher
import app.core.ViewFinder
import app.core.ViewHelper

import v.VImage

import dramero.world.android.network.ApiException
import dramero.world.android.viewmodel.app.DrameRoAct
import dramero.world.android.viewmodel.community.common.AuthorDetailTabItemView

class RelationListAct : DrameRoAct() {

    lateinit var binding: ActivityRelationListBinding
    lateinit var mediator: TabLayoutMediator
    val pageSize: Int = 20

    var userId: String? = null
    var publicId: String? = null
    var selectedTab: Int = 0

    val viewModel by lazy { ViewModelProvider(this)[CommunityRelationTabs::class.java] }
    /**
     * Built on first access from the view model's tab names, so the view model is created first.
     */
    val pagerAdapter: RelationAdapter by lazy { RelationAdapter(viewModel.tabNames) }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        window.decorView.systemUiVisibility = 0
        setStatusBarColor2(ContextCompat.getColor(this, meow.world.hello.R.color.common_color_03030e))
        window.navigationBarColor = ContextCompat.getColor(this, meow.world.hello.R.color.common_color_03030e)
    }

    /**
     * Only an ApiException with code 160002 gets its own toast and may finish the screen; any
     * other throwable, including other ApiException codes, shows the no-network toast and leaves
     * the screen open.
     */
    fun handleError(th: Throwable, shouldFinish: Boolean) {
        if (th is ApiException && th.code == 160002) {
            ToastUtils.show(meow.world.hello.R.string.MEOW_COMMUNITY_DELETED_USER_CLICK_TOAST_TEXT)
            if (shouldFinish) {
                finish()
            }
            return
        }
        ToastUtils.show(meow.world.hello.R.string.DRAMERO_NO_NETWORK_TOAST)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(this).inflate(meow.world.hello.R.layout.activity_relation_list, null, false)
        // Holds the id of the lookup in progress; each view that is found moves it on to the next
        // id, so if closeIv is found but tabLayout is null, the exception names tabLayout.
        var missingId = meow.world.hello.R.id.closeIv
        val closeIv = ViewFinder.findChildViewById(view, meow.world.hello.R.id.closeIv) as VImage?
        if (closeIv != null) {
            missingId = meow.world.hello.R.id.tabLayout
            val tabLayout = ViewFinder.findChildViewById(view, meow.world.hello.R.id.tabLayout) as TabLayout?
            if (tabLayout != null) {
                missingId = meow.world.hello.R.id.viewPager
                val viewPager = ViewFinder.findChildViewById(view, meow.world.hello.R.id.viewPager) as ViewPager2?
                if (viewPager != null) {
                    // The cast throws ClassCastException if the inflated root is not a
                    // LinearLayout.
                    val root = view as LinearLayout
                    binding = ActivityRelationListBinding(root, closeIv, tabLayout, viewPager)
                    setContentView(root)
                    userId = intent.getStringExtra("key_user_id")
                    publicId = intent.getStringExtra("key_public_id")
                    selectedTab = intent.getIntExtra("key_tab_selected_pos", 0)
                    // Any other position, such as 2 or -1, falls back to the first tab.
                    if (selectedTab != 0 && selectedTab != 1) {
                        selectedTab = 0
                    }
                    // Only an empty id closes the screen; a missing one does not
                    if (userId?.isEmpty() == true) {
                        // finish only schedules closing; the rest of onCreate still runs.
                        finish()
                    }

                    // The callbacks are set before the adapter is attached, so pages bound on
                    // attachment already see them.
                    pagerAdapter.refreshAction = RelationPageLoader(this)
                    pagerAdapter.statusAction = RelationActionLambda(this)
                    pagerAdapter.isMySelfCheck = IsSelfRelationCheck(this)

                    // With two pages and a limit of one, the page next to the visible one stays
                    // alive.
                    binding.viewPager.setOffscreenPageLimit(1)
                    binding.viewPager.adapter = pagerAdapter
                    binding.viewPager.registerOnPageChangeCallback(PageChangeListener())

                    binding.tabLayout.removeAllTabs()
                    (binding.viewPager.getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
                    binding.tabLayout.addOnTabSelectedListener(RelationTabListener(this@RelationListAct))
                    mediator = TabLayoutMediator(
                        binding.tabLayout, binding.viewPager, AuthorDetailTabBinder(this@RelationListAct)
                    )
                    // Attaching builds one tab per adapter page through the tab binder, after the
                    // tabs were cleared above.
                    mediator.attach()
                    addSubscription(RelationTabSelector(this))
                    ViewHelper.setDebouncedClickListener(binding.closeIv, ViewClickDispatcher(this, 4), null)
                    return
                }
            }
        }
        // Reached only when a lookup returns null, since every successful path returns early.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val tab = binding.tabLayout.getTabAt(position)
            // Keeps the tab strip in step when the user swipes instead of tapping a tab.
            binding.tabLayout.selectTab(tab, true)

            // Positions other than 0 and 1 log nothing, and a null userId is logged as an empty
            // string.
            when (position) {
                0 -> {
                    AppState.track.trackPageView(
                        "p_followers_views",
                        hashMapOf("creatorid" to (userId ?: ""))
                    )
                }

                1 -> {
                    AppState.track.trackPageView(
                        "p_following_views",
                        hashMapOf("creatorid" to (userId ?: ""))
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching removes the links the mediator set up between the pager, its adapter and the
        // tab layout.
        mediator.detach()
    }

    companion object {
        @JvmStatic
        fun updateTabView(act: RelationListAct, tab: TabLayout.Tab) {
            val tabView = tab.customView
            // Tabs without a custom view are skipped; any custom view must be an
            // AuthorDetailTabItemView or the cast throws.
            if (tabView != null) {
                (tabView as AuthorDetailTabItemView).setSelectedStyle(tab.isSelected)
            }
        }

        /**
         * Note that publicId comes before userId here; a tabPos outside 0 and 1 is reset to 0 by
         * onCreate.
         */
        fun start(ctx: Context, publicId: String, userId: String, tabPos: Int) {
            val intent = Intent(ctx, RelationListAct::class.java)
            intent.putExtra("key_user_id", userId)
            intent.putExtra("key_public_id", publicId)
            intent.putExtra("key_tab_selected_pos", tabPos)
            ctx.startActivity(intent)
        }
    }
}
