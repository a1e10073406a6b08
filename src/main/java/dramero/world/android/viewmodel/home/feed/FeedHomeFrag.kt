/*
 * Drives a vertical, swipeable stack of character cards on the home feed. Characters come from a
 * shared feed repository through an activity-scoped view model and are shown one per page by a
 * pager adapter, while swipes become dislike, like-and-chat and load-more calls. Each list either
 * replaces the adapter data when forceToTop is set or is diffed and appended. A block position
 * published by the view model caps how far the user may swipe, turns off pull-to-refresh and hides
 * the chat button on that card. A change of user id or looking-for gender resets the feed at once
 * when the fragment is visible, or later in onHiddenChanged when it is hidden.
 */
package dramero.world.android.viewmodel.home.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewmodel.CreationExtras
import app.core.ActFragment as BaseFragment
import app.core.AppContext
import app.core.AppLogger as LogUtils
import app.core.AppState as EventTracker
import app.core.FragHomeFeedBinding
import app.core.ImageLoader
import app.core.LiveDataObserver
import app.core.MainThreadPoster as MainHandler
import app.core.NetworkMonitor
import app.core.SwipeAdConfig
import app.core.ToastUtils
import app.core.setDebouncedClickListener
import app.core.setVisible
import meow.world.hello.R
import dramero.world.android.network.datakt.Character
import dramero.world.android.viewmodel.community.common.DefaultRefreshingHeader
import dramero.world.android.viewmodel.home.feed.adapter.FeedCardPagerAdapter
import dramero.world.android.viewmodel.home.feed.adapter.interf.OnLoadMoreListener
import dramero.world.android.viewmodel.home.feed.adapter.interf.OnSideListener
import dramero.world.android.viewmodel.home.feed.adapter.interf.OnSwipeListener
import dramero.world.android.viewmodel.home.feed.card.FeedCardFrag

class FeedHomeFrag : BaseFragment() {

    /**
     * Assigned in initAdapter, which initView runs before initData, so every observer that reads
     * adapter.data finds it initialised.
     */
    private lateinit var adapter: FeedCardPagerAdapter<Character>

    /**
     * Binds to binding.stack, so it may only run after onCreateView has set binding; FeedCardFrag
     * is registered as the page fragment for item type 1.
     */
    private fun createAdapter() = run {
        FeedCardPagerAdapter.Builder<Character>(this)
            .overScrollNever()
            .setOffscreenPageLimit(2)
            .setPreLoadLimit(3)
            .addFragment(1, FeedCardFrag::class.java)
            .build(binding.stack)
    }

    lateinit var viewModel: FeedHomeFragViewModel
    /**
     * Set when user settings change while the fragment is hidden; onHiddenChanged consumes it
     * once, the next time the fragment is shown.
     */
    private var isRefreshForGenderChange = false

    private lateinit var binding: FragHomeFeedBinding

    /**
     * Runs 200 ms after showGuideAnim posts it, so it checks the block again in case the card
     * changed during the delay. It sets the persisted flag before showing the tip, and
     * showGuideAnim skips posting once that flag is true.
     */
    private val guideR = Runnable {
        val currentCard = getCurrentCard()
        if (currentCard != null && currentCard.isBlockShowing()) {
            return@Runnable
        }
        EventTracker.instance.userStore().getSwipeCardGuideFlag().set(true)
        binding.swipeTip.show()
    }

    /**
     * Kept as a field so initData can remove this exact instance before observing again, which
     * leaves only one registration if the view is recreated.
     */
    private val swipeAdQuotaObserver = LiveDataObserver<Int> {
        SwipeAdConfig.quota = it
    }

    /**
     * Computed once at construction: true only when a current user exists and its formal flag is
     * true; a null user gives false.
     */
    private var lastLoginTypeVisitor = run {
        val user = EventTracker.instance.account().currentUser()
        user?.formal ?: false
    }

    /**
     * An empty string means no value has been recorded yet, so the first userData emission only
     * records values and never triggers a reload.
     */
    private var userId = ""
    private var lastRequestLookingForGender = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.frag_home_feed, container, false)
        binding = FragHomeFeedBinding.bind(view)
        // Scoped to the activity, so the view model outlives this fragment's view and is the same
        // instance for anything else that requests it from that activity.
        viewModel = ViewModelProvider(act())[FeedHomeFragViewModel::class.java]
        return binding.root
    }

    /**
     * Called when the fragment is shown or hidden rather than replaced. On show it tracks the page
     * view, runs any reset deferred by initRadar and tries the guide; the current card is told
     * about the new state either way.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            EventTracker.instance.analytics().trackPageViewByName("p_slide_homepage")

            if (isRefreshForGenderChange) {
                isRefreshForGenderChange = false
                // reset the feed before reloading it for the changed user settings
                val feedRepository = EventTracker.instance.feedRepository()
                // Puts the repository back to its initial list before the forced request, so stale
                // cards for the old settings are not shown while loading.
                feedRepository.characters.value = feedRepository.initialCharacters
                feedRepository.requestCharacters(true)
            }

            showGuideAnim()
        }
        getCurrentCard()?.onHiddenChanged(hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        EventTracker.instance.analytics().trackPageViewByName("p_slide_homepage")
        initRadar()
        initRefresh()
        initAdapter()
        // Taps are ignored while the current card shows its block. getItemOrNull yields null for a
        // position with no item, which skips the call, and a null character id is tracked as an
        // empty string.
        binding.bottomChat.setDebouncedClickListener({
            val card = getCurrentCard()
            if (card?.isBlockShowing() == true) {
                return@setDebouncedClickListener
            }
            val pos = binding.stack.currentItem
            adapter.getItemOrNull(pos)?.let { character ->
                EventTracker.instance.analytics().trackEvent(
                    "e_homepage_swipe_chat",
                    hashMapOf("botid" to (character.id ?: ""))
                )
                viewModel.likeAndChat(act(), character)
            }
        }, null)
        initData()
    }

    private fun initData() {
        // Each emission is a pair of the card list and whether the feed must restart from the top.
        viewModel.handleQueryCharacters().observe(viewLifecycleOwner) { (cards, forceToTop) ->
            handleQueryCharacters(cards, forceToTop)
        }

        viewModel.handlerInsertTop().observe(viewLifecycleOwner) {
            insertTop(it)
        }
        // distinctUntilChanged lets repeated identical positions pass through only once. A
        // negative position means no block and enables pull-to-refresh; any other value disables
        // it, so the user cannot refresh away from a blocked card. Emissions are ignored while the
        // adapter is empty.
        viewModel.showBlockPos.distinctUntilChanged().observe(viewLifecycleOwner) { pos ->
            if (adapter.data.isEmpty()) {
                return@observe
            }
            if (pos < 0) {
                binding.refreshLayout.setEnableRefresh(true)
            } else {
                binding.refreshLayout.setEnableRefresh(false)
            }
            checkScrollAndChat(binding.stack.currentItem)
        }

        viewModel.emptyViewStatus.observe(viewLifecycleOwner) { status ->
            binding.tipUserRoot.setVisible(true)
            binding.tipUserBtn.setVisible(true)
            binding.lavCardLoading.setVisible(false)
            when (status) {
                FeedHomeFragViewModel.TipUserViewStatus.LOADING_CHARACTER,
                FeedHomeFragViewModel.TipUserViewStatus.NO_CHARACTER -> {
                    if (status == FeedHomeFragViewModel.TipUserViewStatus.LOADING_CHARACTER) {
                        binding.lavCardLoading.setVisible(true)
                        binding.lavCardLoading.startLoading()
                        binding.tipUserBtn.setVisible(false)
                        binding.tipUserTitle.text = AppContext.context.getString(R.string.DRAMERO_NEARBY_SEARCHING)
                    } else {
                        EventTracker.instance.analytics().trackPageViewByName("p_no_card_swipe")
                        binding.tipUserTitle.text = AppContext.context.getString(R.string.DRAMERO_NEARBY_NOBADY_AROUND)
                        binding.tipUserBtn.text = AppContext.context.getString(R.string.DRAMERO_BUTTON_RELOAD)
                        // The listener is replaced each time NO_CHARACTER is observed; it forces a
                        // fresh character request from the repository.
                        binding.tipUserBtn.setDebouncedClickListener({
                            val tracker = EventTracker.instance
                            tracker.feedRepository().requestCharacters(true)
                            tracker.analytics().trackEvent("e_click_reload")
                        }, null)
                    }
                }
                else -> {
                }
            }
        }

        // True always switches to LOADING. False switches to NO_CHARACTER only when no cards are
        // loaded, so a load that returned cards leaves the status alone.
        viewModel.suggestLoadStatus().observe(viewLifecycleOwner) {
            if (it) {
                viewModel.setTipUserStatus(FeedHomeFragViewModel.TipUserViewStatus.LOADING_CHARACTER)
            } else if (adapter.data.isEmpty()) {
                viewModel.setTipUserStatus(FeedHomeFragViewModel.TipUserViewStatus.NO_CHARACTER)
            }
        }
        EventTracker.instance.feedRepository().swipeQuota.observe(viewLifecycleOwner) {
            // -1 is skipped entirely. Zero or less asks the current card to check its block, and a
            // positive quota removes the block from the card at the block position; for example, 0
            // calls checkBlock and 5 calls removeBlock.
            if (it != -1) {
                if (it <= 0) {
                    getCurrentCard()?.checkBlock()
                } else {
                    getBlockCard()?.removeBlock()
                }
            }
        }
        EventTracker.instance.cardService().refresh()
        // Removes before observing so that repeated initData calls on the same fragment leave a
        // single observer.
        EventTracker.instance.feedRepository().swipeAdQuota.removeObserver(swipeAdQuotaObserver)
        EventTracker.instance.feedRepository().swipeAdQuota.observe(viewLifecycleOwner, swipeAdQuotaObserver)
    }

    private fun getCurrentCard(): FeedCardFrag? {
        return getPositionCard(binding.stack.currentItem)
    }

    /**
     * A null showBlockPos counts as -1, so there is no block card and the result is null.
     */
    private fun getBlockCard(): FeedCardFrag? {
        val pos = viewModel.showBlockPos.value ?: -1
        if (pos < 0) {
            return null
        }
        return getPositionCard(pos)
    }

    /**
     * Finds the child fragment whose tag is "f" followed by the adapter's unique id for that
     * position. It returns null when the adapter is empty, when no fragment has that tag, or when
     * the fragment is not a FeedCardFrag.
     */
    private fun getPositionCard(position: Int): FeedCardFrag? {
        if (adapter.data.isEmpty()) {
            return null
        }
        val uniqueId = adapter.getUniqueId(position)
        return childFragmentManager.findFragmentByTag("f$uniqueId") as? FeedCardFrag
    }

    private fun handleQueryCharacters(
        cards: List<Character>?,
        forceToTop: Boolean
    ) {
        // Always ends the pull-to-refresh animation, whichever branch follows and even when the
        // result is empty.
        binding.refreshLayout.finishRefresh()
        // Three cases. Forced with no cards: jump to page 0, clear all cards and reset the cache.
        // Forced with cards: reset the cache, replace the data and jump to 0. Not forced: only the
        // cards that diffData returns, compared with the current data, are appended.
        if (cards.isNullOrEmpty() && forceToTop) {
            binding.stack.setCurrentItem(0, false)
            adapter.clearAll()
            viewModel.resetCache()
        } else {
            if (forceToTop) {
                viewModel.resetCache()
                adapter.setNewData(cards)
                binding.stack.setCurrentItem(0, false)
            } else {
                val diffed = viewModel.diffData(adapter.data, cards)
                adapter.addData(diffed)
            }
        }
        if (forceToTop) {
            // After a forced load, the character currently held by handlerInsertTop is put back at
            // the front of the new list.
            viewModel.handlerInsertTop().value?.let {
                insertTop(it)
            }
        }
        if (adapter.data.isNullOrEmpty() == false) {
            // Posted so that the radar and guide run after the pager has handled the data change,
            // which lets getCurrentCard find the new page fragment.
            binding.stack.post {
                renderRadar(true, forceToTop)
                showGuideAnim()
            }
        } else {
            renderRadar(false)
        }
    }

    private fun initRadar() {
        val radar = binding.lavCardLoading
        val avatarView = binding.tipUserImg
        // Tapping the avatar only restarts the radar animation.
        avatarView.setOnClickListener {
            radar.startLoading()
        }

        EventTracker.instance.userStore().userData()?.observe(viewLifecycleOwner) {
            if (it != null) {
                it.avatar?.let { avatar ->
                    ImageLoader.instance.load(binding.tipUserImg, avatar, null)
                }
                // && binds tighter than ||. The feed reloads when a recorded gender differs from
                // the new one or a recorded user id differs; for example, a recorded "male"
                // followed by "female" resets the feed, while the first emission with both fields
                // empty only records them.
                if (lastRequestLookingForGender != "" && lastRequestLookingForGender != it.lookingForGender
                    || userId != "" && userId != it.userId
                ) {
                    if (!isHidden) {
                        val feedRepository = EventTracker.instance.feedRepository()
                        feedRepository.characters.value = feedRepository.initialCharacters
                        feedRepository.requestCharacters(true)
                    } else {
                        // While hidden, the reset waits until onHiddenChanged shows the fragment.
                        isRefreshForGenderChange = true
                    }
                }
                userId = it.userId ?: ""
                lastRequestLookingForGender = it.lookingForGender ?: ""
            }
        }
        binding.lavCardLoading.startLoading()
        // The first, non-forced request; its result arrives through handleQueryCharacters.
        EventTracker.instance.feedRepository().requestCharacters(false)
    }

    private fun initRefresh() {
        binding.refreshLayout.setEnableOverScrollDrag(true)
        binding.refreshLayout.setDisableContentWhenRefresh(true)
        binding.refreshLayout.setEnableHeaderTranslationContent(false)
        binding.refreshLayout.setEnableOverScrollBounce(false)

        // A pull asks the view model to poll with true; the spinner stops in
        // handleQueryCharacters.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.pollCharacters(true)
        }
        binding.refreshLayout.setDragRate(0.7f)
        binding.refreshLayout.setHeaderMaxDragRate(1.5f)
        binding.refreshLayout.setHeaderTriggerRate(0.25f)
        val header = binding.refreshLayout.refreshHeader
        if (header is DefaultRefreshingHeader) {
            header.setVibrateTip(true)
        }
    }

    private fun initAdapter() {
        adapter = createAdapter()
        binding.stack.adapter = adapter
        adapter.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(smartAdapter: FeedCardPagerAdapter<*>) {
                // Load-more is refused when there are no cards or a block is set. When the
                // remaining swipe count is known (not -1) and is smaller than the cards left from
                // the current page, loading is also refused; for example, 10 cards on page 4 leave
                // 6, so a count of 3 stops loading and a count of 8 polls.
                if (adapter.data.isEmpty()) {
                    adapter.finishLoadMore()
                    return
                }
                if (viewModel.blockPos != -1) {
                    adapter.finishLoadMore()
                    return
                }
                if (viewModel.remainSwipeCount != -1) {
                    if (viewModel.remainSwipeCount < adapter.data.size - binding.stack.currentItem) {
                        adapter.finishLoadMore()
                        return
                    }
                }

                viewModel.delayPollCharacters(act())
            }
        })
        adapter.setOnSwipeListener(object : OnSwipeListener {
            override fun onSwipeState(state: Int) {
                // The chat button works only while the pager is idle, so a tap cannot hit a card
                // that is still moving.
                binding.bottomChat.setEnabled(state == RecyclerView.SCROLL_STATE_IDLE)
                binding.bottomChat.setClickable(state == RecyclerView.SCROLL_STATE_IDLE)
            }

            override fun onPageSelected(position: Int) {
                viewModel.showBlockPos.toString()
                // A page past the block snaps back to the block position and returns early, so
                // currentPagePos never records a page beyond the block.
                if (viewModel.blockPos != -1) {
                    if (position > viewModel.blockPos) {
                        binding.stack.setCurrentItem(viewModel.blockPos)
                        return
                    }
                }
                viewModel.currentPagePos = position
                checkScrollAndChat(position)
            }

            override fun onSwipeUpPage(oldPosition: Int) {
                EventTracker.instance.analytics().trackEvent("e_homepage_swipe_up")
                // Swipes at or past the block dislike nothing. Otherwise the item just before
                // oldPosition is disliked; for example, oldPosition 3 dislikes item 2, and
                // oldPosition 0 dislikes nothing.
                if (viewModel.blockPos != -1 && oldPosition >= viewModel.blockPos) {
                    return
                }
                val realPosition = oldPosition - 1
                if (realPosition >= 0) {
                    val character = adapter.getItem(realPosition)
                    viewModel.dislike(act(), character)
                }
            }

            override fun onSwipeDownPage(newPosition: Int) {
                EventTracker.instance.analytics().trackEvent("e_homepage_swipe_down")
                adapter.setCanScrollToDown(true)
            }

            // Returns the view model's block position, or the current page when no block is set
            // (-1).
            override fun callBackBlockPos(): Int {
                var block = viewModel.blockPos
                if (block == -1) {
                    block = binding.stack.currentItem
                }

                return block
            }
        })
        adapter.setOnSideListener(object : OnSideListener {
            override fun onBottomSide() {
                // The no-more-cards toast is suppressed while a block is set, since the end of
                // swiping is then the block itself.
                if (viewModel.blockPos != -1) {
                    return
                }
                EventTracker.instance.analytics().trackEvent("e_homepage_no_card")
                ToastUtils.show(resources.getString(R.string.MEOW_NO_MORE_CARDS))
            }

            override fun onTopSide() {
            }
        })
    }

    private fun insertTop(character: Character?) {
        character ?: return

        // Clears the repository's pending top character so the same character is not inserted
        // again.
        EventTracker.instance.feedRepository().insertTopCharacter.value = null
        // Removes only the first card with the same id, then puts the character at the front, so
        // it appears once and is shown at page 0 without animation.
        for ((index, character1) in adapter.data.withIndex()) {
            if (character1.id == character.id) {
                adapter.removeData(index)
                break
            }
        }
        adapter.addFrontData(character)
        binding.stack.setCurrentItem(0, false)
    }

    private fun checkScrollAndChat(currentItem: Int, isDragging: Boolean = false) {
        val blockPos = viewModel.showBlockPos.value
        val isNoData = adapter.data.isEmpty()
        // On page 0, with no remaining swipes and a manual refresh (isDragging), the chat button
        // is hidden. Otherwise it is hidden on the block page or when there are no cards. A null
        // showBlockPos never equals a page, so downward scrolling is then always allowed.
        if (currentItem == 0 && viewModel.remainSwipeCount <= 0 && isDragging) {
            binding.bottomChat.setVisible(false)
        } else {
            binding.bottomChat.setVisible(!(currentItem == blockPos || isNoData))
        }
        if (currentItem == viewModel.showBlockPos.value) {
            adapter.setCanScrollToDown(false)
        } else {
            adapter.setCanScrollToDown(true)
        }
    }

    /**
     * Locks on the fragment instance. With cards, it shows the pager and hides the tip, passing
     * isManualRefresh as isDragging; without cards, it shows the tip and lets
     * updateLoadingBottomOpt choose the status.
     */
    @Synchronized
    private fun renderRadar(hasMore: Boolean, isManualRefresh: Boolean = false) {
        LogUtils.debug(TAG, "hasMore = $hasMore")
        if (hasMore) {
            binding.stack.setVisible(true)
            checkScrollAndChat(binding.stack.currentItem, isManualRefresh)
            binding.tipUserRoot.setVisible(false)
        } else {
            binding.tipUserRoot.setVisible(true)
            updateLoadingBottomOpt()
        }
    }

    private fun updateLoadingBottomOpt() {
        // Offline always shows NO_CHARACTER. Online shows LOADING only while suggestLoadStatus is
        // true, otherwise NO_CHARACTER. Both branches hide the pager and the chat button.
        if (!NetworkMonitor.isAvailable()) {
            viewModel.setTipUserStatus(FeedHomeFragViewModel.TipUserViewStatus.NO_CHARACTER)
            binding.stack.setVisible(false)
            binding.bottomChat.setVisible(false)
        } else {
            viewModel.setTipUserStatus(
                if (viewModel.suggestLoadStatus().value == true) FeedHomeFragViewModel.TipUserViewStatus.LOADING_CHARACTER
                else FeedHomeFragViewModel.TipUserViewStatus.NO_CHARACTER
            )
            binding.stack.setVisible(false)
            binding.bottomChat.setVisible(false)
        }
    }

    /**
     * View models whose owner is this fragment get no creation extras: no arguments, application
     * or saved-state owner.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Shows nothing when there are no cards, when the fragment is not visible or is hidden, or
     * when the current card shows its block. Cancelling before posting leaves at most one pending
     * guideR however often this runs.
     */
    private fun showGuideAnim() {
        if (adapter.data.isEmpty()) {
            return
        }
        if (!isVisible) {
            return
        }
        val currentCard = getCurrentCard()
        if (currentCard != null && currentCard.isBlockShowing()) {
            return
        }
        if (isHidden) {
            return
        }
        val hasShown = EventTracker.instance.userStore().getSwipeCardGuideFlag().get()
        if (!hasShown) {
            MainHandler.cancel(guideR)

            MainHandler.postDelayed(act(), guideR, 200L)
        }
    }

    companion object {
        const val TAG = "FeedHomeFrag"
        /**
         * The bundle is always empty; it only makes arguments non-null.
         */
        fun newInstance(): FeedHomeFrag {
            val args = Bundle()
            val fragment = FeedHomeFrag()
            fragment.arguments = args
            return fragment
        }
    }
}
