/*
 * Shows one creator's profile with tabbed pages of that creator's content. Launcher opens the
 * screen with the creator's user id and public id as extras. onCreate reads those ids, wires the
 * click targets and builds the tab pager, then listens to the view model and to the repository's
 * follow updates. onResume asks the view model for the author's info each time the screen comes
 * back and logs a page view. onDestroy detaches the tab mediator and ends the follow-update
 * subscription.
 */
package dramero.world.android.viewmodel.community.detail.author

import androidx.core.content.ContextCompat
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import app.core.AuthorDetailBinding
import app.core.AppState
import app.core.CommunityTabsViewModel
import app.core.ViewActionCallback
import app.core.ViewHelper
import app.core.ToastUtils
import app.core.AuthorInfoLoadedHandler
import app.core.AuthorDetailErrorLambda
import app.core.ClickDispatcher3
import app.core.AuthorDetailUpdateHandler
import app.core.ViewClickAction3
import app.core.IntroClickAction
import app.core.ClickHandler2
import app.core.ViewClickHandler
import app.core.MultiCallback2
import app.core.AuthorPagerAdapter
import app.core.StringResources
import app.core.ViewActionHandler3
import app.core.ObserverAdapter
import app.core.TabVisibilityHandler
import app.core.PagerCallback
import app.core.TabSelectListener
import app.core.MainScheduler
import meow.world.hello.R
import dramero.world.android.network.ApiException
import dramero.world.android.network.datakt.CreatorData
import dramero.world.android.network.datakt.CreatorStatus
import dramero.world.android.viewmodel.app.DrameRoAct
import dramero.world.android.viewmodel.chat.ChatBigImageView
import dramero.world.android.viewmodel.community.common.AuthorDetailTabItemView
import rx.Subscription

class AuthorDetailAct : DrameRoAct() {
    companion object {
        @JvmField
        val launcher = Launcher()

        /**
         * Only tabs that have a custom view are restyled, and that view is cast to
         * AuthorDetailTabItemView, so every custom tab view must be of that type.
         */
        @JvmStatic
        fun bindTabItem(act: AuthorDetailAct, tab: TabLayout.Tab) {
            val customView = tab.customView
            if (customView != null) {
                (customView as AuthorDetailTabItemView).setSelectedStyle(tab.isSelected)
            }
        }
    }

    class Launcher {
        /**
         * A creator whose status equals the deleted value gets a toast and no screen. Otherwise
         * both ids are put under the same keys that onCreate reads back.
         */
        fun start(ctx: Context, creator: CreatorData) {
            if (creator.status == CreatorStatus.DELETED.value) {
                ToastUtils.show(R.string.MEOW_COMMUNITY_DELETED_USER_CLICK_TOAST_TEXT)
                return
            }

            val intent = Intent(ctx, AuthorDetailAct::class.java)
            intent.putExtra("key_user_id", creator.userId)
            intent.putExtra("key_public_id", creator.publicId)
            ctx.startActivity(intent)

        }
    }

    lateinit var binding: AuthorDetailBinding
    lateinit var mediator: com.google.android.material.tabs.TabLayoutMediator

    var bigImageView: ChatBigImageView? = null
    var userId: String? = null
    var publicId: String? = null
    var creator: CreatorData? = null
    var subscription: Subscription? = null

    /**
     * The view model is created on first use and scoped to this activity, so it outlives
     * configuration changes.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(CommunityTabsViewModel::class.java)
    }
    val pageSize = 20
    /**
     * The adapter reads viewModel.tabNames when it is first touched, which is in onCreate.
     */
    val pagerAdapter by lazy {
        AuthorPagerAdapter(viewModel.tabNames)
    }
    /**
     * onActivityResult acts only on results that come back with this code.
     */
    val requestCode = 0x100


    override fun onInitView(bundle: Bundle?) {
        super.onInitView(bundle)
        window.decorView.systemUiVisibility = 0
        setStatusBarColor2(ContextCompat.getColor(this, R.color.common_color_03030e))
        window.navigationBarColor = ContextCompat.getColor(this, R.color.common_color_03030e)
    }

    val clipboardManager by lazy {
        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    /**
     * An ApiException with code 160002 gets the same deleted-user toast as Launcher. Any other
     * error gets the no-network toast. finishAfter then decides whether the screen closes.
     */
    fun showError(e: Throwable, finishAfter: Boolean) {
        if (e is ApiException && e.code == 160002) {
            ToastUtils.show(R.string.MEOW_COMMUNITY_DELETED_USER_CLICK_TOAST_TEXT)
        } else {
            ToastUtils.show(R.string.DRAMERO_NO_NETWORK_TOAST)
        }
        if (finishAfter) {
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Both the result and the code must match. The progress dialog stays up until the view
        // model's callback runs, which dismisses it and closes the screen.
        if (resultCode == RESULT_OK && this.requestCode == requestCode) {
            showProgressDialogDefault(R.string.GENERAL_PLEASE_WAIT_DOTS)
            viewModel.doAfterUnfollow(this, publicId) {
                dismissProgressDialog()
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // If the enlarged image is showing, the first back press only hides it. The next press
        // leaves the screen.
        if (ViewHelper.isVisible(bigImageView)) {
            ViewHelper.setVisible(bigImageView, false)
            return
        }

        super.onBackPressed()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = AuthorDetailBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        userId = intent.getStringExtra("key_user_id")
        // Only a non-null empty id finishes here. A null id does not.
        if (userId?.isEmpty() == true) {
            finish()
        }

        publicId = intent.getStringExtra("key_public_id")

        bigImageView = binding.profileImgContainer.root
        ViewHelper.setDebouncedClickListener(binding.followersContainer, ViewActionHandler3(this, 2), null)
        ViewHelper.setDebouncedClickListener(binding.followingContainer, ClickDispatcher3(this, 2), null)
        ViewHelper.setDebouncedClickListener(binding.closeIv, ViewActionCallback(this, 2), null)
        ViewHelper.setDebouncedClickListener(binding.authorAvatar, IntroClickAction(this, 4), null)
        ViewHelper.setDebouncedClickListener(binding.followStatusView.root, ViewClickAction3(this, 2), null)
        ViewHelper.setDebouncedClickListener(binding.authorPubId, ClickHandler2(this, 2), null)
        ViewHelper.setDebouncedClickListener(binding.moreIv, ViewClickHandler(this, 2), null)

        binding.followersText.text =
            StringResources.getString(R.string.MEOW_COMMUNITY_RELATION_FOLLOERS_TAB_NAME) + ":"
        binding.followingText.text =
            StringResources.getString(R.string.MEOW_COMMUNITY_RELATION_FOLLOWING_TAB_NAME) + ":"

        // The adapter gets its callback before it is attached to the pager.
        pagerAdapter.callback = PagerCallback(this)
        // -1 is ViewPager2's default offscreen limit.
        binding.viewPager.offscreenPageLimit = -1
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.registerOnPageChangeCallback(PageChangeListener())
        // Existing tabs are cleared so that the only tabs are the ones the mediator builds from
        // the adapter.
        binding.tabLayout.removeAllTabs()
        (binding.viewPager.getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        binding.tabLayout.addOnTabSelectedListener(TabSelectListener(this))
        mediator = com.google.android.material.tabs.TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            MultiCallback2(this)
        )
        // attach() builds one tab per adapter page and keeps the tabs and pages in step while
        // attached.
        mediator.attach()

        // Each follow-state change pushes the second element of the pair to the follow button.
        viewModel.tabVisibility.observe(this, ObserverAdapter(TabVisibilityHandler(this), 0))
        // The follow button shows the creator's follow state as it loads and changes.
        viewModel.followState.observe(this) { binding.followStatusView.root.setStatus(it.second) }


        // The subscription is kept so onDestroy can end it. observeOn moves the update handling
        // onto the main scheduler before the handler touches views.
        subscription =
            AppState.getCommunityRepo().followUpdates.asObservable()
                .observeOn(MainScheduler.get())
                .subscribe(AuthorDetailUpdateHandler(this)::invoke)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Detaching and unsubscribing stop the mediator and the repository stream from calling
        // into this finished activity.
        mediator.detach()
        if (subscription != null) {
            subscription!!.unsubscribe()
        }

    }

    override fun onResume() {
        super.onResume()
        // setupMe runs on every resume, so the author info reloads whenever the user returns to
        // this screen.
        viewModel.setupMe(this, publicId, AuthorInfoLoadedHandler(this), AuthorDetailErrorLambda(this))
        val track = AppState.getTrack()
        // A missing userId is logged as an empty creator id.
        track.trackPageView("p_creator_details_view", hashMapOf("creatorid" to (userId ?: "")))
    }


    inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // This moves the tab selection to match the page the user swiped to.
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position), true)
        }
    }

}
