/*
 * Runs a swipe card screen. onCreateView inflates the binding and gets a fragment-scoped
 * NearbyState and an activity-scoped DailyBonusPresenter. onViewCreated wires the stack, its
 * adapter and LiveData observers to AppState.character and AppState.payRepo, then starts a
 * character load. updateHasMore switches between the card stack and the empty content, and
 * onHiddenChanged replays the stored hasMore each time the page is shown again, then schedules a
 * delayed tip. The lateinit fields are only assigned in onCreateView and onViewCreated, so methods
 * that use them must not run before those callbacks.
 */
package app.core

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import meow.world.hello.R
import dramero.world.android.viewmodel.home.SwipeBreakView

class HomeFragment : ActFragment() {

    companion object {}

    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: NearbyFragmentBinding
    lateinit var viewModel: NearbyState
    lateinit var bonusViewModel: DailyBonusPresenter
    lateinit var adapter: StackAdapter

    /**
     * Starts true and is set to true again in onViewCreated; onHiddenChanged passes the stored
     * value back into updateHasMore.
     */
    var hasMore = true

    // 为 true 时，下次显示页面会清空并重新拉取角色
    private var needsReset = false

    /**
     * Set to true in onViewCreated and cleared only when cards are shown by updateCardVisibility.
     */
    var showingTip: Boolean = false
    var swipeBreakView: SwipeBreakView? = null

    private var tipTitle: String = ""
    private var tipSubtitle: String = ""

    /** 切换是否有更多卡片的视图状态 */
    @Synchronized
    fun updateHasMore(hasMore: Boolean) {
        ImageCodecUtils.logDebug(
            "XC_swipe_card",
            "this.showingTip = $showingTip, this.hasMore = ${this.hasMore}\nchange to status:, hasMore = $hasMore"
        )
        // Runs before the field is stored, so the log above records both the old and the new
        // value; the synchronized lock is on this fragment instance.
        updateCardVisibility(hasMore)
        this.hasMore = hasMore
    }

    fun showDailBonusDialog() {
        val presenter = bonusViewModel
        // Created only once per presenter and keyed by the current user id with default 0, so a
        // later call reuses the existing value even if the account has changed.
        if (presenter.lastShown == null) {
            presenter.lastShown = PersistentValue("show_dail_bonus_dlg_" + AppState.account.userId(), 0L)
        }
        // Records the show time before the dialog is built, so it is saved even if showing the
        // dialog fails.
        presenter.lastShown
            ?.set(System.currentTimeMillis())
        val activity = act
        val builder = CommonDialogFragment.Builder(activity)
        builder.setCustomLayout(R.layout.dialog_dail_bonus, DailBonusInflateCallback(this))
        // Clears the builder's start, end and bottom margins.
        builder.marginStart = 0
        builder.marginEnd = 0
        builder.marginBottom = 0
        builder.windowAnimation = R.style.Dialog_Meow_WindowAnimation
        builder.show(activity.supportFragmentManager, "DailBonusDlg")
    }

    /** The bonus action: opens the daily bonus dialog. */
    fun onActionClicked() = showDailBonusDialog()

    /**
     * 尝试展示 tip
     */
    fun scheduleTip() {
        // Any one of three checks stops the tip: the block card is visible, the fragment is
        // hidden, or the guide flag is already set.
        if (ViewHelper.isVisible(binding.blockCard)) return // 显示为蒙版时，不显示弹窗提示
        if (isHidden) return
        if (AppState.authUser.getSwipeCardGuideFlag().get()) return

        // Cancelling first keeps at most one pending tipRunnable, so it fires 1000 ms after the
        // latest call.
        MainThreadPoster.cancel(tipRunnable)
        MainThreadPoster.postDelayed(act, tipRunnable, 1000L)
    }

    private val tipRunnable = ScheduledAction(this, 2)

    private val pendingObserver = CallbackDispatcher(this, 6)

    /**
     * One shared object, not a per-view instance, so it is removed before it is observed again in
     * onViewCreated.
     */
    private val stackObserver = StackObserver

    /**
     * 更新卡片区域的显示状态
     */
    private fun updateCardVisibility(hasMore: Boolean) {
        // A null quota counts as 0, which hides the bottom control.
        val cardRemainingQuota = AppState.character.remainingSwipeQuota.value ?: 0
        if (hasMore) {
            showingTip = false
            ViewHelper.setVisible(binding.content, false)
            ViewHelper.setVisible(binding.stack, true)
            ViewHelper.setVisible(binding.bottomControl, cardRemainingQuota > 0)
        } else {
            // LOADING_CHARACTER only when the config is non-null and isLoading is exactly true; a
            // null config, or isLoading false or null, gives NO_CHARACTER.
            viewModel.status.setValue(
                if (AppState.cfgs.getCfg() != null) {
                    if (AppState.character.isLoading.value == true) {
                        NearbyState.Status.LOADING_CHARACTER
                    } else {
                        NearbyState.Status.NO_CHARACTER
                    }
                } else {
                    NearbyState.Status.NO_CHARACTER
                },
            )
            ViewHelper.setVisible(binding.stack, false)
            ViewHelper.setVisible(binding.bottomControl, false)

            swipeBreakView?.reset()
            ViewHelper.setVisible(binding.blockCard, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val viewBinding = NearbyFragmentBinding.inflate(inflater, container, false)
        binding = viewBinding
        viewModel = ViewModelProvider(
            this,
        ).get(NearbyState::class.java)
        // Scoped to the activity, so fragments of the same activity share this DailyBonusPresenter
        // instance.
        bonusViewModel = ViewModelProvider(this.act).get(
            DailyBonusPresenter::class.java,
        )
        swipeBreakView = binding.breakView

        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            AppState.track.trackPageViewByName("p_swipe_homepage")

            updateHasMore(hasMore)
            // The reset runs once per raise of the flag: page goes back to 0, the list is emptied,
            // then load refetches.
            if (needsReset) {
                needsReset = false
                val character = AppState.character
                character.page = 0
                character.characters.update(emptyList())
                character.load()
            }

            scheduleTip()
        }
    }

    override fun onResume() {
        // ActFragment.onResume emits RESUME to the fragment's lifecycle stream.
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppState.track.trackPageViewByName("p_swipe_homepage")
        val lavCardLoading = binding.lavCardLoading
        val tipUserImg = binding.tipUserImg
        tipUserImg.setOnClickListener(
            ProfileClickListener(lavCardLoading, tipUserImg),
        )
        // With the safe call, no observer is attached when userData() returns null.
        AppState.authUser.userData()?.observe(viewLifecycleOwner, UserStateObserver(this, 1))

        AppState.character.load()
        showingTip = true
        hasMore = true

        binding.bottomControl.setSwipeStack(binding.stack)
        val radar = binding.lavCardLoading
        // Setting the start time to the current uptime and requesting a redraw restarts the radar
        // animation from this moment.
        radar.startTime = SystemClock.uptimeMillis()
        radar.postInvalidateOnAnimation()
        adapter = StackAdapter(context)
        binding.stack.setAdapter(adapter)

        binding.stack.callback = CardSwipeCallback(this)

        // The character list passes through SocketIoBridge before RatingObserver receives it.
        LiveDataTransforms.map(
            AppState.character.characters,
            SocketIoBridge(),
        ).observe(
            viewLifecycleOwner,
            RatingObserver(this, 0),
        )
        viewModel.status.observe(viewLifecycleOwner, ObserverWrapper(this, 7))
        AppState.character.isLoading.observe(viewLifecycleOwner, ConversationObserver(this, 1))

        AppState.character.cardEvent.observe(viewLifecycleOwner, ValueCallback(this, 1))
        AppState.character.remainingSwipeQuota.observe(viewLifecycleOwner, SwipeQuotaObserver(this))
        // a new observer for each view (a lambda without captures would be one instance for all)
        AppState.character.remainingRewardAdQuota.observe(viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(value: Int) = IntegerSetter.accept(value)
        })
        // LiveData throws if the same observer object is added with a different lifecycle owner,
        // so this long-lived instance is removed before a recreated view registers it again.
        AppState.payRepo.balance.removeObserver(pendingObserver)
        AppState.payRepo.balance.observe(viewLifecycleOwner, pendingObserver)
        AppState.payRepo.refresh()
        AppState.character.stackChanges.removeObserver(stackObserver)
        AppState.character.stackChanges.observe(viewLifecycleOwner, stackObserver)

        bonusViewModel.bonusLiveData.skipInitial().observe(
            viewLifecycleOwner,
            BonusDialogLambda(this)::invoke,
        )
        // The observer is registered before observeBonus is called.
        bonusViewModel.observeBonus()
        ViewHelper.setDebouncedClickListener(binding.bonusImage, ViewClickDispatcher(this, 5), null)

        // Posted to the view's queue, so it runs after this method returns rather than during it.
        binding.bottomControl.post(ChainAction(this, 3))
        binding.blockCard.setOnTouchListener(TouchNoOp)
        swipeBreakView?.setUnlockListener(RedeemSubmitAction(this))
        ViewHelper.setDebouncedClickListener(
            binding.tipUserBtn,
            ReloadClickListener,
            null,
        )

        // 顶部留出 38 加状态栏的高度
        val statusBarHeight = ViewHelper.getStatusBarHeight()
        // If DimenUtils.dp(38F) is 114 and the status bar is 72, the stack padding and block card
        // margin are 186 and the content margin is 186 + DimenUtils.spacing.
        val topMargin = DimenUtils.dp(38F) + statusBarHeight
        binding.stack.setPaddingRelative(
            binding.stack.paddingStart,
            topMargin,
            binding.stack.paddingEnd,
            binding.stack.paddingBottom,
        )
        val blockCardParams = binding.blockCard.layoutParams
        // The margin is only set when the params support margins; assigning layoutParams back
        // requests a new layout.
        if (blockCardParams is ViewGroup.MarginLayoutParams) {
            blockCardParams.topMargin = topMargin
        }
        binding.blockCard.layoutParams = blockCardParams
        val contentParams = binding.content.layoutParams
        if (contentParams is ViewGroup.MarginLayoutParams) {
            // The content sits DimenUtils.spacing below the stack and block card.
            contentParams.topMargin = topMargin + DimenUtils.spacing
        }
        binding.content.layoutParams = contentParams
        ViewHelper.setRoundedOutline(binding.blockCard, 0, 0, DimenUtils.spacing)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
