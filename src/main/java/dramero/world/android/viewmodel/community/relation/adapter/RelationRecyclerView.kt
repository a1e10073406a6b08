/*
 * Shows a pull-to-refresh list of users in a follower or following relation, and keeps each row's
 * follow state in step with app-wide follow updates. onFinishInflate binds the layout, chains the
 * row adapter with a loading-more footer through ValueBinder and starts the first refresh. Callers
 * then push pages in through submitData. A follow-update subscription, opened on inflate or attach
 * and closed on detach, finds the row by public id and hands it to toggleFollow, which rewrites
 * that row's relationship and follower count.
 */
package dramero.world.android.viewmodel.community.relation.adapter

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AppState
import app.core.EmptyBinding
import app.core.LoadMoreListener
import app.core.LoadState
import app.core.LoadingMoreAdapter
import app.core.RelationListBinding
import app.core.RelationListenerForwarder
import app.core.RelationShipListAdapter
import app.core.StringResources
import app.core.MainScheduler
import app.core.UiEventHandler
import app.core.ValueBinder
import meow.world.hello.R
import rx.Subscription
import dramero.world.android.network.datakt.CommunityRelationshipStatus
import dramero.world.android.network.datakt.CreatorData
import dramero.world.android.viewmodel.community.common.CommunityEmptyView

class RelationRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val adapter: RelationShipListAdapter by lazy { RelationShipListAdapter() }
    internal lateinit var binding: RelationListBinding
    lateinit var helper: ValueBinder
    var refreshAndLoadMoreAction: ((pullToRefresh: Boolean) -> Unit)? = null
    var changeStatusAction: ((followStatus: Boolean, publicId: String, position: Int) -> Unit)? = null
    private var statusSubscription: Subscription? = null
    private var tabName: String? = null
    private var emptyView: CommunityEmptyView? = null
    var checkIsMySelfAction: (() -> Boolean)? = null
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // An empty list means no page has arrived yet, so a refresh starts. A re-attached view
        // that already has rows keeps them. Re-subscribing is needed because detaching cancels the
        // subscription.
        if (adapter.items.isEmpty()) {
            binding.refreshLayout.autoRefresh()
        }
        subscribeToStatusChanges()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        statusSubscription?.unsubscribe()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = RelationListBinding.bind(this)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener(UiEventHandler(this))
        helper = ValueBinder(
            adapter,
            LoadingMoreAdapter().apply {
                loadMoreListener = LoadMoreListener(this@RelationRecyclerView)
            },
            ConcatAdapter.Config.DEFAULT
        )
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.followStatusListener = RelationListenerForwarder(
            this
        )
        // The empty view stays hidden until a refresh returns no data; submitData turns it on in
        // that case.
        adapter.setEmptyViewEnabled(false)
        emptyView = EmptyBinding.inflate(LayoutInflater.from(context), null, false).root
        adapter.emptyView = emptyView
        binding.recyclerView.adapter = helper.concatAdapter
        binding.recyclerView.itemAnimator = null
        binding.refreshLayout.autoRefresh()
        subscribeToStatusChanges()
    }

    fun subscribeToStatusChanges() {
        // Both onFinishInflate and onAttachedToWindow call this, so a live subscription is kept
        // and only a missing or cancelled one is replaced, which avoids two handlers per update.
        if (statusSubscription == null || statusSubscription!!.isUnsubscribed) {
            statusSubscription = AppState.communityRepo.followUpdates.asObservable()
                .observeOn(MainScheduler.get())
                .subscribe(
                    { pair: Pair<String, Boolean> ->
                        val i = adapterOf(this).items.indexOfFirst { item ->
                            item.publicId == pair.first
                        }
                        toggleFollow(this@RelationRecyclerView, i, pair.second)
                    }
                )
        }
    }

    fun submitData(isLoadMore: Boolean, noMore: Boolean, data: List<CreatorData>) {
        helper.forwardValue(LoadState.LoadStateNotLoading(noMore))
        if (isLoadMore) {
            // An appended page drops any user whose userId is already listed: with rows for users
            // 1 and 2, a page of 2 and 3 adds only 3.
            adapter.addAll(data.asSequence().filter { item ->
                adapterOf(this).items.firstOrNull { TextUtils.equals(it.userId, item.userId) } == null
            }.toList())
        } else {
            // A refresh replaces every row, shows the empty view only when the page is empty, and
            // ends the refresh indicator.
            adapter.setEmptyViewEnabled(data.isEmpty())
            adapter.updateItems(data)
            binding.refreshLayout.finishRefresh()
        }
    }

    fun setTabName(tabName: String) {
        // Only the first call takes effect; later calls return without changing the empty text.
        if (this.tabName != null) {
            return
        }
        this.tabName = tabName
        emptyView?.setText(
            if (tabName == StringResources.getString(R.string.MEOW_COMMUNITY_RELATION_FOLLOERS_TAB_NAME)) {
                if (checkIsMySelfAction?.invoke() == true) {
                    R.string.MEOW_COMMUNITY_RELATION_ME_FOLLOWER_EMPTY
                } else {
                    R.string.MEOW_COMMUNITY_RELATION_OTHER_FOLLOWER_EMPTY
                }
            } else {
                if (checkIsMySelfAction?.invoke() == true) {
                    R.string.MEOW_COMMUNITY_RELATION_ME_FOLLOWING_EMPTY
                } else {
                    R.string.MEOW_COMMUNITY_RELATION_OTHER_FOLLOWING_EMPTY
                }
            }
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0

        private fun adapterOf(view: RelationRecyclerView): RelationShipListAdapter = view.adapter

        fun toggleFollow(view: RelationRecyclerView, position: Int, followStatus: Boolean?) {
            adapterOf(view).run {
                if (position in items.indices) {
                    val item = items[position]
                    // A null status flips between FOLLOW and DEFAULT, true sets FOLLOW, and false
                    // sets DEFAULT.
                    item.relationship = when (followStatus) {
                        null -> if (item.relationship == CommunityRelationshipStatus.FOLLOW.value) {
                            CommunityRelationshipStatus.DEFAULT.value
                        } else {
                            CommunityRelationshipStatus.FOLLOW.value
                        }

                        true -> CommunityRelationshipStatus.FOLLOW.value
                        else -> CommunityRelationshipStatus.DEFAULT.value
                    }
                    // The count goes up by one when the new relationship is FOLLOW and down by one
                    // otherwise, floored at 0: 5 with true gives 6, and 0 with false stays 0. A
                    // null userStats skips the whole assignment.
                    item.userStats?.followers = (item.userStats?.followers ?: 0L).let {
                        if (item.relationship == CommunityRelationshipStatus.FOLLOW.value) {
                            it + 1
                        } else {
                            it - 1
                        }
                    }.toInt()
                        .coerceAtLeast(0)
                        .toLong()
                    notifyItemChanged(position)
                }
            }
        }
    }
}
