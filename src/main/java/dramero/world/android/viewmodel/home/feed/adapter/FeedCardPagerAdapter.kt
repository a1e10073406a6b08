/*
 * Backs a ViewPager2 with a list of items and creates one fragment per item through
 * FragmentStateAdapter. Builder collects settings into AdapterBuildInfo, applies page limit and
 * orientation to the pager, then constructs the adapter, whose init attaches page-change, scroll
 * and touch listeners. Each page selection checks how close the current item is to either end and
 * may fire a load-more or refresh callback; the isLoadMoring and isRefreshing flags allow only one
 * request at a time, and data-changing or finish calls clear them. Items given to addFrontData
 * wait in a preload list until scrolling is idle, then are inserted while the visible page is
 * kept.
 */
package dramero.world.android.viewmodel.home.feed.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.core.DimenUtils
import dramero.world.android.viewmodel.home.feed.adapter.interf.CardFragmentImpl
import dramero.world.android.viewmodel.home.feed.adapter.interf.OnLoadMoreListener
import dramero.world.android.viewmodel.home.feed.adapter.interf.OnRefreshListener
import dramero.world.android.viewmodel.home.feed.adapter.interf.OnRefreshLoadMoreListener
import dramero.world.android.viewmodel.home.feed.adapter.interf.OnSideListener
import dramero.world.android.viewmodel.home.feed.adapter.interf.OnSwipeListener
import dramero.world.android.viewmodel.home.feed.adapter.layoutmanager.ScrollSpeedManger

/**
 * Only Builder.build creates instances; the superclass call unwraps fragmentManager and lifecycle
 * with !!, so both Builder constructors must set them before build.
 */
@Suppress("DEPRECATION")
class FeedCardPagerAdapter<T> private constructor(
    private val adapterBuildInfo: AdapterBuildInfo,
    private val mViewPager2: ViewPager2
) : FragmentStateAdapter(adapterBuildInfo.fragmentManager!!, adapterBuildInfo.lifecycle!!) {

    /**
     * Optional receiver for swipe direction, scroll state, page selection and the block position
     * used when forward drags are disabled.
     */
    private var mSwipeListener: OnSwipeListener? = null
    /**
     * Sum of RecyclerView dy since the last drag began; positive means content moved toward later
     * items, e.g. one full-page swipe of 1080px gives 1080, which is above 50 and reports
     * onSwipeUpPage.
     */
    private var swapDistance = 0;
    private var scrollState = 0;
    /**
     * Runs on every page selection and again when a load-more listener is set, so attaching a
     * listener while already near an edge triggers the request at once.
     */
    private fun checkIndexAndCallBack(currentItem: Int) {
        if (mLoadMoreListener != null) {
            registLoadMoreOrNot(currentItem)
        }
        if (mRefreshListener != null) {
            registRefreshOrNot(currentItem)
        }
    }

    /**
     * Touch-down coordinate on the pager's axis: x when horizontal, y when vertical.
     */
    private var mStartSideXorY = 0


    /**
     * 1 after a pull past the end on the last item, -1 after a pull past the start on the first
     * item, otherwise 0; read and reset when the finger lifts.
     */
    private var mSwapFlag = 0
    /**
     * Holds the items that itemCount, createFragment and item ids are based on.
     */
    private val mDataList = ArrayList<T>()

    //预加载数据列表，空闲时插入到列表前面
    private val mPreloadDataList = ArrayList<T>()

    //阈值，超过了边界就会回调OnSideListener
    private val criticalValue = 200

    //默认滑动的距离
    private val defaultSwipeValue = 50


    /**
     * Called from init: applies user input, overscroll and scroll time settings, then listens for
     * page and scroll changes and installs touch handling on the inner RecyclerView.
     */
    private fun initViewPager() {
        if (mViewPager2 == null) {
            throw  IllegalArgumentException("the bindView viewPager2 can not be null")
        }
        //启动滑动
        canScroll(adapterBuildInfo.enableScroll)
        //检测是否取消阴影
        if (adapterBuildInfo.isOverScrollNever) {
            overScrollNever()
        }
        //检测是否设置了滑动时间
        if (adapterBuildInfo.mHasSetScrollTime != 0L) {
            setScrollTime(adapterBuildInfo.mHasSetScrollTime)
        }
        //页面改变时的回调
        mViewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Movements between -50 and 50 fire neither swipe callback.
                if (swapDistance > defaultSwipeValue && mSwipeListener != null) {
                    mSwipeListener?.onSwipeUpPage(position)
                }else if (swapDistance < -defaultSwipeValue && mSwipeListener != null) {
                    mSwipeListener?.onSwipeDownPage(position)
                }
                //检测loadmore或有没有刷新
                checkIndexAndCallBack(position)
                // Listener sees the selection after swipe direction and load checks have run.
                if (mSwipeListener!=null){
                    mSwipeListener?.onPageSelected(position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                scrollState = state
                mSwipeListener?.let {
                    it.onSwipeState(scrollState)
                }
                // Reset at drag start so each gesture measures only its own distance.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    swapDistance = 0
                }
                //更新数据
                updateWithIdel(state)
            }
        })
        (mViewPager2.getChildAt(0) as? RecyclerView)?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // In horizontal orientation dy stays 0, so swapDistance never passes the threshold and
            // no swipe direction is reported.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                swapDistance += dy
            }
        })
        //禁止viewpager保存SaveEnabled
        cancleSaveEnabled()
        setTouchListenerForViewPager2()
    }

    /**
     * Set when load-more is requested; cleared by updateRefreshLoadMoreState after new data or a
     * finish call.
     */
    private var isLoadMoring = false

    /**
     * Cleared by finishLoadMoreWithNoMoreData; no code here sets it back to true.
     */
    private var hasLoadMore = true
    /**
     * Counts items after the current one; e.g. 10 items, preload limit 3 and current item 6 leave
     * 3, which is within the limit, so onLoadMore runs. Skipped while a refresh is pending.
     */
    private fun registLoadMoreOrNot(currentItem: Int) {
        if (hasLoadMore && !isLoadMoring && !isRefreshing) {
            if (mDataList.size - 1 - currentItem <= adapterBuildInfo.mPreLoadLimit) {
                isLoadMoring = true
                mLoadMoreListener?.run {
                    onLoadMore(this@FeedCardPagerAdapter)
                }
            }
        }
    }

    private var isRefreshing = false
    private var hasRefresh = true
    /**
     * Fires when the current item is within the preload limit of the start; e.g. limit 3 and
     * current item 2 request a refresh. Skipped while a load-more is pending.
     */
    private fun registRefreshOrNot(currentItem: Int) {
        if (hasRefresh && !isRefreshing && !isLoadMoring) {
            if (currentItem <= adapterBuildInfo.mPreLoadLimit) {
                isRefreshing = true
                mRefreshListener?.run { onRefresh(this@FeedCardPagerAdapter) }
            }
        }
    }

    /**
     * Installs two handlers on the pager's inner RecyclerView: an item touch listener that can
     * swallow forward drags, and a touch listener that detects pulls past either end. Neither is
     * installed if child 0 is not a RecyclerView.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchListenerForViewPager2() {
        val childAt = mViewPager2.getChildAt(0)
        val mViewPagerImpl: RecyclerView? = (childAt as? RecyclerView)
        // Shared across events of one gesture by the intercept listener below.
        var startY = 0
        if (mViewPagerImpl != null) {
            mViewPagerImpl.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    when (e.action) {
                        MotionEvent.ACTION_DOWN -> {
                            startY = e.y.toInt()
                            return false
                        }
                        MotionEvent.ACTION_MOVE -> {
                            // This applies only to upward drags beyond DimenUtils.TYPE_CUSTOM while
                            // forward scrolling is disabled. The list snaps back to the position
                            // the listener returns, or to the current item.
                            if (startY - e.y > DimenUtils.TYPE_CUSTOM) {
                                if (!canScrollToDown) {
                                    val callBackBlockPos: Int
                                    callBackBlockPos = if (mSwipeListener != null) {
                                        mSwipeListener!!.callBackBlockPos()
                                    }else{
                                        mViewPager2.currentItem
                                    }
                                    // Scrolls back first, then changes currentItem only if it
                                    // differs, so an unchanged page does not trigger another
                                    // selection.
                                    rv.scrollToPosition(callBackBlockPos)
                                    if (mViewPager2.currentItem != callBackBlockPos) {
                                        mViewPager2.currentItem = callBackBlockPos
                                    }
                                    // Returning true intercepts the gesture so the RecyclerView
                                    // does not scroll with this move.
                                    return true
                                }
                            }
                            return false
                        }
                    }
                    return false
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                }

            })
        }
        // Always returns false, so it only observes; the RecyclerView still handles every event.
        mViewPagerImpl?.setOnTouchListener { v, event ->
            if (event == null) return@setOnTouchListener false
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    mStartSideXorY = if (mViewPager2.orientation == ViewPager2.ORIENTATION_HORIZONTAL) event.x.toInt() else event.y
                        .toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    if (mViewPager2.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                        // E.g. down at x 900 and move to x 650 on the last item gives 250, over
                        // 200, so the flag becomes 1 and onBottomSide fires on release.
                        if (mStartSideXorY - event.x > criticalValue && mViewPager2.currentItem == itemCount - 1) {
                            mSwapFlag = 1
                        }
                        if (event.x - mStartSideXorY > criticalValue && mViewPager2.currentItem == 0) {
                            mSwapFlag = -1
                        }
                    } else {
                        // Same test on the y axis for a vertical pager.
                        if (mStartSideXorY - event.y > criticalValue && mViewPager2.currentItem == itemCount - 1) {
                            mSwapFlag = 1
                        }
                        if (event.y - mStartSideXorY > criticalValue && mViewPager2.currentItem == 0) {
                            mSwapFlag = -1
                        }
                    }
                }
                // The flag set during the gesture is reported even if the finger moved back before
                // lifting, then cleared for the next gesture.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    when (mSwapFlag) {
                        1 -> mSideListener?.onBottomSide()
                        -1 -> mSideListener?.onTopSide()
                    }
                    mSwapFlag = 0
                }
            }
            return@setOnTouchListener false
        }
    }

    /**
     * 刷新adapter中的大量数据，避免出现位置错乱
     */
    private fun updateRefresh(startValue: Int) {
        // startValue is the list size before prepending. An empty list gets a full refresh;
        // otherwise the range is inserted at 0 and the current item moves forward by the same
        // count without animation, e.g. current 4 with 3 prepended becomes 7, so the same page
        // stays shown.
        if (startValue == 0) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(0, mPreloadDataList.size)
            mViewPager2.setCurrentItem(
                mViewPager2.currentItem + mPreloadDataList.size,
                false
            )
        }
    }

    /**
     * Ends any pending refresh or load-more so edge checks may request again.
     */
    private fun updateRefreshLoadMoreState() {
        isRefreshing = false
        isLoadMoring = false
    }


    /**
     * 在滑动空闲的时候刷新数据
     */
    private fun updateWithIdel(state: Int) {
        // Merges only when idle, so pages do not shift under a running scroll; the preload list is
        // cleared after the merge.
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            if (mPreloadDataList.isNotEmpty()) {
                val startValue = mDataList.size
                mDataList.addAll(0, mPreloadDataList)
                updateRefresh(startValue)
                mPreloadDataList.clear()
                updateRefreshLoadMoreState()
            }
        }
    }

    /**
     * Appends and notifies only the new range. An empty list still clears the pending flags, so a
     * load-more that returned nothing can be retried.
     */
    fun addData(list: Collection<T>): FeedCardPagerAdapter<T> {
        if (list.isEmpty()) {
            updateRefreshLoadMoreState()
            return this
        }
        val startValue = mDataList.size
        mDataList.addAll(list)
        updateLoadmore(startValue, list.size)
        updateRefreshLoadMoreState()
        return this
    }

    /**
     * A null item returns without touching the pending flags.
     */
    fun addData(data: T?): FeedCardPagerAdapter<T> {
        if (data == null) return this
        addData(mutableListOf(data))
        return this
    }

    /**
     * Each batch goes to the front of the preload list, ahead of batches still waiting; the merge
     * is tried at once with the pager's current scroll state.
     */
    fun addFrontData(list: Collection<T>): FeedCardPagerAdapter<T> {
        if (list.isEmpty()) return this
        mPreloadDataList.addAll(0, list)
        updateWithIdel(mViewPager2.scrollState)
        return this
    }

    fun addFrontData(data: T?): FeedCardPagerAdapter<T> {
        if (data == null) return this
        addFrontData(mutableListOf(data!!))
        return this
    }

    /**
     * Positions above the list size are clamped, e.g. size 5 and position 9 insert at 5.
     */
    fun addData(data: T?, position: Int): FeedCardPagerAdapter<T> {
        if (data == null) return this
        val dataIndex = position.coerceAtMost(mDataList.size)
        mDataList.add(dataIndex, data)
        notifyItemInserted(dataIndex)
        updateRefreshLoadMoreState()
        return this
    }

    /**
     * 禁用ViewPager2的存储数据
     */
    private fun cancleSaveEnabled() {
        // The pager neither saves nor restores its state.
        mViewPager2.isSaveEnabled = false
    }

    /**
     * position must be a valid index; removeAt throws otherwise.
     */
    fun removeData(position: Int): FeedCardPagerAdapter<T> {
        notifyItemRemoved(position)
        mDataList.removeAt(position)
        return this
    }

    /**
     * 将滑动到尽头的阴影取消
     */
    fun overScrollNever(): FeedCardPagerAdapter<T> {
        ViewPager2Util.cancleViewPagerShadow(mViewPager2)
        return this
    }


    /**
     * 是否可以滑动到下一个页面
     */
    private var canScrollToDown = true

    /**
     * Read by the intercept listener on every move event.
     */
    fun setCanScrollToDown(enable: Boolean) {
        canScrollToDown = enable
    }

    /**
     * 传入可以滑动的时间
     */
    fun setScrollTime(mScrollTime: Long): FeedCardPagerAdapter<T> {
        // Only the first call passes the pager and this adapter to
        // ScrollSpeedManger.reflectLayoutManager; later calls just update the stored time that
        // getScrollTime returns.
        adapterBuildInfo.mScrollTime = mScrollTime
        if (adapterBuildInfo.isFirstScroll) {
            adapterBuildInfo.isFirstScroll = false
            ScrollSpeedManger.reflectLayoutManager(mViewPager2, this)
        }
        return this
    }

    fun getScrollTime(): Long {
        return adapterBuildInfo.mScrollTime
    }


    fun setOnSwipeListener(listener: OnSwipeListener): FeedCardPagerAdapter<T> {
        mSwipeListener = listener
        return this
    }

    /**
     * Called from initViewPager with the Builder value and can be changed later.
     */
    fun canScroll(canScroll: Boolean): FeedCardPagerAdapter<T> {
        mViewPager2.isUserInputEnabled = canScroll
        return this
    }

    private var mLoadMoreListener: OnLoadMoreListener? = null
    /**
     * Checks the current position immediately after storing the listener.
     */
    fun setOnLoadMoreListener(listener: OnLoadMoreListener): FeedCardPagerAdapter<T> {
        mLoadMoreListener = listener
        checkIndexAndCallBack(mViewPager2.currentItem)
        return this
    }

    fun finishLoadMore() {
        updateRefreshLoadMoreState()
    }

    private var mSideListener: OnSideListener? = null
    fun setOnSideListener(listener: OnSideListener): FeedCardPagerAdapter<T> {
        mSideListener = listener
        return this
    }

    val data: MutableList<T>
        get() = mDataList

    private var mRefreshListener: OnRefreshListener? = null
    /**
     * Unlike the load-more setters, this does not check the current position right away.
     */
    fun setOnRefreshListener(listener: OnRefreshListener): FeedCardPagerAdapter<T> {
        mRefreshListener = listener
        return this
    }

    fun finishRefresh() {
        updateRefreshLoadMoreState()
    }

    /**
     * One object serves as both refresh and load-more listener, and both checks run immediately.
     */
    fun setOnRefreshLoadMoreListener(listener: OnRefreshLoadMoreListener): FeedCardPagerAdapter<T> {
        mRefreshListener = listener
        mLoadMoreListener = listener
        checkIndexAndCallBack(mViewPager2.currentItem)
        return this
    }

    fun finishLoadMoreWithNoMoreData() {
        hasLoadMore = false
        updateRefreshLoadMoreState()
    }

    /**
     * Refresh requests stay off afterwards; load-more is unaffected.
     */
    fun finishRefreshWithNoMoreData() {
        hasRefresh = false
        updateRefreshLoadMoreState()
    }

    private fun updateLoadmore(startValue: Int, size: Int) {
        notifyItemRangeInserted(startValue, size)
    }

    /**
     * A null or empty collection leaves the current list in place and only clears the pending
     * flags; otherwise the list is replaced and fully refreshed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(data: Collection<T>?): FeedCardPagerAdapter<T> {
        if (data == null || data.isEmpty()) {
            updateRefreshLoadMoreState()
            return this
        }
        this.mDataList.clear()
        this.mDataList.addAll(data)
        notifyDataSetChanged()
        updateRefreshLoadMoreState()
        return this
    }

    /**
     * Stops any running scroll before removing all items; pending flags and the preload list are
     * left as they are.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clearAll():FeedCardPagerAdapter<T> {
        (mViewPager2.getChildAt(0) as? RecyclerView)?.stopScroll()
        notifyItemRangeRemoved(0, mDataList.size)
        mDataList.clear()
        return this
    }

    /**
     * Uses the fragment class stored under CHAT_BOT, else defaultFragment, creates it with
     * newInstance, which needs a public no-argument constructor, and gives it the item. Throws if
     * the fragments map is empty, even when a default is set.
     */
    override fun createFragment(position: Int): Fragment {
        val data = mDataList[position]
        if (adapterBuildInfo.fragments.isEmpty())
            throw IllegalArgumentException("the fragments can not be empty,add your fragments")

        val fragmentClass = adapterBuildInfo.fragments[CHAT_BOT] ?: adapterBuildInfo.defaultFragment
        val fragment = fragmentClass?.newInstance()
        if (fragment is CardFragmentImpl<*>) {
            (fragment as CardFragmentImpl<T>).initCardFragmentData(data)
        } else
            throw IllegalArgumentException("your fragment must implements CardFragmentImpl<T>")
        return fragment as Fragment
    }

    override fun getItemCount() = mDataList.size

    fun getItem(position: Int): T {
        return mDataList[position]
    }

    fun getItemOrNull(position: Int): T? {
        return mDataList.getOrNull(position)
    }

    /**
     * Returns the first index whose item is equal, or -1 for null, an empty list or no match.
     */
    fun getItemPosition(item: T?): Int {
        return if (item != null && mDataList.isNotEmpty()) mDataList.indexOf(item) else -1
    }

    fun getLastItem(): T? {
        return mDataList.lastOrNull()
    }

    /**
     * Ids come from the item's hashCode, with 0 for null items; the position wraps by list size,
     * e.g. size 5 and position 7 read item 2.
     */
    override fun getItemId(position: Int) = getUniqueId(position)
    fun getUniqueId(position: Int): Long {
        val trueId = position % mDataList.size
        return if (mDataList[trueId] == null) 0 else mDataList[trueId].hashCode().toLong()
    }

    /**
     * Only calls super.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    // 所有属性初始化完成后再绑定ViewPager2
    init {
        initViewPager()
    }

    /**
     * Constructors take a fragment, using its child fragment manager, or an activity, using its
     * support fragment manager.
     */
    @Suppress("MemberVisibilityCanBePrivate", "unused")
    class Builder<T> {
        private val adapterBuildInfo = AdapterBuildInfo()
        private var context: Context

        constructor(fragment: Fragment) {
            adapterBuildInfo.fragmentManager = fragment.childFragmentManager
            adapterBuildInfo.lifecycle = fragment.lifecycle
            context = fragment.requireContext()

        }

        constructor(fragmentActivity: FragmentActivity) {
            adapterBuildInfo.fragmentManager = fragmentActivity.supportFragmentManager
            adapterBuildInfo.lifecycle = fragmentActivity.lifecycle
            context = fragmentActivity

        }

        /**
         * The first class added also becomes the default unless a default is already set;
         * createFragment reads only the CHAT_BOT key.
         */
        fun addFragment(
            position: Int,
            fragment: Class<out Fragment>
        ): Builder<T> {
            adapterBuildInfo.fragments.put(position, fragment)
            if (adapterBuildInfo.defaultFragment == null) {
                adapterBuildInfo.defaultFragment = adapterBuildInfo.fragments[position]
            }
            return this
        }

        fun addDefaultFragment(fragment: Class<out Fragment>): Builder<T> {
            adapterBuildInfo.defaultFragment = fragment
            return this
        }

        fun canScroll(can: Boolean): Builder<T> {
            adapterBuildInfo.enableScroll = can
            return this
        }

        /**
         * 将滑动到尽头的阴影取消
         */
        fun overScrollNever(): Builder<T> {
            adapterBuildInfo.isOverScrollNever = true
            return this
        }

        /**
         * build applies this only when it isn't -1.
         */
        fun setOffscreenPageLimit(position: Int): Builder<T> {
            adapterBuildInfo.offscreenPageLimit = position
            return this
        }

        /**
         * 0 means vertical and 1 horizontal; build leaves the pager's orientation alone when the
         * flag is -1.
         */
        fun setVertical(vertical: Boolean): Builder<T> {
            adapterBuildInfo.isVerticalFlag = if (vertical) 0 else 1
            return this
        }

        fun setPreLoadLimit(limit: Int): Builder<T> {
            adapterBuildInfo.mPreLoadLimit = limit
            return this
        }

        /**
         * initViewPager applies this through setScrollTime only when it isn't 0.
         */
        fun setScrollTime(scrollTime: Long) : Builder<T> {
            adapterBuildInfo.mHasSetScrollTime = scrollTime
            return this
        }

        /**
         * Applies pager settings before constructing the adapter; the adapter isn't assigned to
         * viewPager2 here, so the caller must set it.
         */
        fun build(viewPager2: ViewPager2): FeedCardPagerAdapter<T> {
            if (adapterBuildInfo.offscreenPageLimit != -1)
                viewPager2.offscreenPageLimit = adapterBuildInfo.offscreenPageLimit
            if (adapterBuildInfo.isVerticalFlag != -1)
                viewPager2.orientation =
                    if (adapterBuildInfo.isVerticalFlag == 0) ViewPager2.ORIENTATION_VERTICAL else ViewPager2.ORIENTATION_HORIZONTAL
            val basePagerAdapter = FeedCardPagerAdapter<T>(adapterBuildInfo, viewPager2)
            return basePagerAdapter
        }
    }

    /**
     * CHAT_BOT is the fragments map key that createFragment looks up.
     */
    companion object {
        const val CHAT_BOT = 1
        const val TAG = "Feed" + "CardPagerAdapter"
    }
}
