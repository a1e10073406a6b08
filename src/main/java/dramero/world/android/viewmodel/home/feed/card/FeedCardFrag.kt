/*
 * Shows one character card in the home feed and overlays a swipe-break block on it when the daily
 * swipe allowance is used up. The bean must be set through initCardFragmentData before initView
 * renders it. Each time the card becomes visible it re-checks the block and refreshes the like
 * state from the app-wide like cache. Cards coordinate through the activity-scoped view model's
 * showBlockPos, so a card at any other page position hides its block while one position holds it.
 * Unlocking redeems a token and refreshes the feed on success.
 */
package dramero.world.android.viewmodel.home.feed.card

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import androidx.lifecycle.viewmodel.CreationExtras as ViewModelCreationExtras
import app.core.AppState
import app.core.CharacterApi
import app.core.FragmentHomeFeedCardBinding
import app.core.IoDispatcher2
import app.core.LiveDataBuilder
import app.core.MainThreadScheduler
import app.core.RedeemParams
import app.core.SwipeBreakCountdown as CountDownTicker
import app.core.animGone
import app.core.StringResources
import androidx.core.view.isVisible

import meow.world.hello.R

import dramero.world.android.network.datakt.CharactersEnvelop
import dramero.world.android.network.datakt.Character
import dramero.world.android.viewmodel.home.SwipeBreakView
import dramero.world.android.viewmodel.home.feed.FeedHomeFragViewModel
import dramero.world.android.viewmodel.home.feed.adapter.interf.CardFragmentImpl

class FeedCardFrag : BaseCardFragment(), CardFragmentImpl<Character> {
    companion object {
        const val TAG = "FeedCardFrag"
    }

    /**
     * Set only by initCardFragmentData; while null, initView renders nothing and the like check is
     * skipped.
     */
    private var mSourceBean: Character? = null
    /**
     * Inflated from the blockRoot stub on the first block and reused afterwards, so the stub is
     * inflated at most once.
     */
    private var blockView: View? = null
    private var swipeBreakView: SwipeBreakView? = null

    private lateinit var mBinding: FragmentHomeFeedCardBinding
    private lateinit var viewModel: FeedHomeFragViewModel

    override fun initCardFragmentData(bean: Character) {
        mSourceBean = bean
    }

    override val defaultViewModelCreationExtras: ViewModelCreationExtras
        get() = ViewModelCreationExtras.Empty

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentHomeFeedCardBinding.inflate(inflater, container, false).also {
            mBinding = it
        }
        return binding.root
    }

    override fun initView() {
        super.initView()
        val act = act()
        // Scoped to the activity, so every card shares one view model, which is what lets
        // showBlockPos coordinate across cards.
        viewModel = ViewModelProvider(act).get(FeedHomeFragViewModel::class.java)
        mSourceBean?.run {
            mBinding.cardItem.render(this, 0, viewModel)
        }
    }

    override fun lazyInit() {
        super.lazyInit()
    }

    override fun onVisible() {
        super.onVisible()
        // checkBlock reads the lateinit viewModel, so this must run after initView; otherwise it
        // throws.
        checkBlock()
        checkLikeStatus()
    }

    private fun checkLikeStatus() {
        mSourceBean?.id?.let { id ->
            AppState.instance.likeCache().get(id)?.let {
                mSourceBean?.likedByMe = it
                mBinding.cardItem.renderLike(it)
            }
        }
    }

    override fun onInVisible() {
        super.onInVisible()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
        swipeBreakView?.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // onHiddenChanged can arrive before onCreateView, so the binding check keeps
        // checkLikeStatus from touching an uninitialised binding.
        if (!hidden && ::mBinding.isInitialized) {
            checkLikeStatus()
        }
    }

    fun checkBlock() {
        val remainSwipeCount = viewModel.remainSwipeCount
        // A count of -1 skips all block handling.
        if (remainSwipeCount == -1) return

        val pagePos = viewModel.currentPagePos

        // Example: showBlockPos is 3 and this card is at page 5, so this card hides its block with
        // removeBlock(false) and leaves position 3's claim untouched.
        if ((viewModel.showBlockPos.value == -1)
            || (viewModel.showBlockPos.value == pagePos)
        ) {
            // do nothing
        } else {
            removeBlock(false)
            return
        }

        // A character that has already been swiped is never blocked.
        if (viewModel.characterSwiped(mSourceBean?.id)) return

        // No swipes left: show the block view over this card
        if (remainSwipeCount == 0) {
            if (blockView == null) {
                blockView = mBinding.blockRoot.inflate()
                swipeBreakView = blockView?.findViewById(R.id.break_view)
            } else {
                // animGone(true) shows the reused block again; removeBlock uses animGone(false) to
                // hide it.
                blockView?.animGone(true)
            }

            viewModel.setBlockPos(pagePos)

            swipeBreakView?.let {

                it.setUnlockListener { type, token ->
                    unlockCard(type, token)
                }

                // Runs when the countdown ends, hiding the block and resetting showBlockPos to -1.
                val endListener = {
                    removeBlock()
                    Unit
                }

                var diff = 0L;

                // Time left until the next midnight
                Calendar.getInstance().also {

                    it.time = Date()

                    val before = it.timeInMillis
                    it.add(Calendar.DATE, 1)
                    it.set(Calendar.HOUR_OF_DAY, 0)
                    it.set(Calendar.MINUTE, 0)
                    it.set(Calendar.SECOND, 0)

                    diff = it.timeInMillis - before
                }

                if (diff > 0L) {
                    // The break view is torn down with onDestroy, the same call removeBlock and
                    // onDetach make, before a new subscription is assigned.
                    it.onDestroy()
                    val unit = TimeUnit.SECONDS
                    val ticker = CountDownTicker(diff, it, endListener)
                    // Emits at once and then every second on the main thread, and passes each tick
                    // to the ticker built from diff and endListener.
                    it.subscription = rx.Observable.interval(0L, 1L, unit)
                        .observeOn(MainThreadScheduler.get())
                        .subscribe { tick -> ticker.call(tick) }

                    val services = AppState.instance
                    // A null remaining count is not equal to 0, so it still enables the ad option
                    // when the config allows it.
                    val enableRewardAd = (services.userManager().ipaConfig()?.swipe?.rewardAdUnlock?.enabled == true)
                            && (services.swipeManager().rewardAdRemaining.value != 0)

                    val enableDiamond = services.userManager().ipaConfig()?.swipe?.diamondsUnlock?.enabled == true

                    it.binding.adUnlockView.animGone(enableRewardAd)
                    it.binding.diamondUnlockView.animGone(enableDiamond)

                    if (enableRewardAd) {
                        it.binding.adUnlockText.text = StringResources.format(
                            R.string.DRAMERO_SWIPE_BREAK_AD_TEXT,
                            services.userManager().ipaConfig()?.swipe?.rewardAdUnlock?.bundleProfiles ?: 0
                        )
                    }
                    if (enableDiamond) {
                        it.binding.diamondUnlockText.text = StringResources.format(
                            R.string.DRAMERO_SWIPE_BREAK_DIAMOND_TEXT,
                            services.userManager().ipaConfig()?.swipe?.diamondsUnlock?.bundleProfiles ?: 0
                        )
                        it.binding.diamondCountText.text = services.userManager().diamondCount().toString()
                    }

                } else {
                    // When diff is not positive, the block is removed at once through the same end
                    // path the countdown uses.
                    it.onDestroy()
                    endListener()
                }

                val avatar = mSourceBean?.avatar ?: ""

            }
        } else {
            // When swipes remain, this card drops any block it is showing and clears the shared
            // position.
            removeBlock()
        }
    }

    /**
     * This only acts on a visible block. Passing false keeps showBlockPos, which is used when
     * another page position owns the block.
     */
    fun removeBlock(saveBlockPos: Boolean = true) {

        blockView?.let {

            if (it.isVisible) {
                it.animGone(false)
                swipeBreakView?.onDestroy()

                if (saveBlockPos) viewModel.setBlockPos(-1)
            } else {
                // do nothing here
            }
        }
    }

    /**
     * Returns false when the block was never inflated.
     */
    fun isBlockShowing(): Boolean = blockView?.isVisible == true

    private fun unlockCard(redeemType: String, redeemToken: String) {
        // The dialog is dismissed in the observer whatever the result. A failure only dismisses
        // it, and success refreshes the feed.
        act().showLoading(R.string.GENERAL_PLEASE_WAIT_DOTS)
        val swipeManager = CharacterApi.INSTANCE
        val unlockData: LiveData<Result<CharactersEnvelop>> = LiveDataBuilder.build(
            IoDispatcher2.io,
            RedeemParams(redeemType, redeemToken, swipeManager, null)
        )
        // Observed with the activity as lifecycle owner, so the result can still arrive after this
        // fragment detaches.
        unlockData.observe(act()) {
            act().dismissProgressDialog()
            val exception = it.exceptionOrNull()
            if (exception == null) {
                AppState.instance.feedManager().refresh()
            }
        }
    }
}
