/*
 * Shows a paged list of followed-community feeds with pull-to-refresh and load-more. onCreateView
 * builds binding, which onViewCreated needs. onViewCreated turns off the refresh layout's own
 * load-more, joins contentAdapter and a LoadingMoreAdapter in helper, starts an automatic refresh
 * and subscribes to follow updates. loadFeeds asks the view model for one page after a cursor id
 * and fills the adapter, then finishLoading ends either the refresh or the load-more state. The
 * subscription is dropped in onDestroyView.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import meow.world.hello.R
import rx.Subscription
import dramero.world.android.network.datakt.CommunityFollowFeedEnvelope
import dramero.world.android.viewmodel.community.common.CommunityEmptyView

class FollowingFragment: ActFragment() {
    companion object {
        fun newInstance() = FollowingFragment()
    }

    private val viewModel: FollowingViewModel by lazy {
        ViewModelProvider(this).get(FollowingViewModel::class.java)
    }

    /**
     * Page size sent with each request; a page with fewer feeds, such as 12, is taken as the last
     * one.
     */
    private val pageSize = 20L
    val contentAdapter: FollowingFeedAdapter by lazy { FollowingFeedAdapter() }
    lateinit var binding: FragFollowingBinding
    lateinit var helper: ValueBinder
    private var subscription3: Subscription? = null

    /**
     * Load more reports through helper, so helper must be set first; a refresh only stops the
     * refresh layout's animation.
     */
    fun finishLoading(isLoadMore: Boolean, isNoMoreData: Boolean) {
        if (isLoadMore) {
            helper.forwardValue(LoadState.LoadStateNotLoading(isNoMoreData))
        } else {
            (binding.refreshLayout as SmartRefreshLayout).finishRefresh()
        }
    }

    fun loadFeeds(isLoadMore: Boolean) {
        // Cursor for the request: 0 on refresh or when the list is empty, otherwise the last
        // item's id. With item ids 5 and 9, the next page loads after 9, and a null id falls back
        // to 0.
        val lastFeedId = if (contentAdapter.items.isNotEmpty() && isLoadMore) {
            contentAdapter.items.last().id ?: 0L
        } else {
            0L
        }

        // A null envelope or feed list leaves the items untouched but still ends loading, with no
        // more data because the fallback list is empty.
        val onSuccessCallback: (CommunityFollowFeedEnvelope?) -> Unit = { envelope ->
            envelope?.data?.feeds?.let { feeds ->
                if (isLoadMore) {
                    contentAdapter.addAll(feeds)
                } else {
                    // On refresh the new page replaces the items, and the empty view shows only
                    // when that page is empty.
                    contentAdapter.setEmptyViewEnabled(feeds.isEmpty())
                    contentAdapter.updateItems(feeds)
                }
            }
            if (!isLoadMore) {
                AppState.communityRepo.newBotFlag.post(false)
            }
            val data = envelope?.data?.feeds ?: ArrayList()
            this.finishLoading(isLoadMore, data.isEmpty() || data.size < pageSize)
        }

        // On failure a refresh clears the list and shows the empty view; no-more-data stays false
        // either way.
        viewModel.loadFeeds(viewLifecycleOwner,
            onSuccessCallback,
            { _: Throwable ->
                if (!isLoadMore) {
                    contentAdapter.setEmptyViewEnabled(true)
                    contentAdapter.updateItems(ArrayList())
                }
                this.finishLoading(isLoadMore, false)
            },
            lastFeedId, pageSize)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.frag_following, container, false)
        // missingId tracks which lookup failed so the exception names that view.
        var missingId = R.id.list
        val list = ViewFinder.findChildViewById(view, R.id.list) as RecyclerView?
        if (list != null) {
            missingId = R.id.refresh_layout
            val refreshLayout = ViewFinder.findChildViewById(view, R.id.refresh_layout) as SmartRefreshLayout?
            if (refreshLayout != null) {
                val root = view as FrameLayout
                binding = FragFollowingBinding(root, list, refreshLayout)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        EventTracker.trackPageViewByName(AppState.track, "p_community_following_view")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Counts a page view when the fragment is shown again; the helper check skips calls made
        // before onViewCreated ran.
        if (!hidden && this::helper.isInitialized) {
            EventTracker.trackPageViewByName(AppState.track, "p_community_following_view")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (this.binding.refreshLayout as SmartRefreshLayout).setEnableLoadMore(false)
        (this.binding.refreshLayout as SmartRefreshLayout).setOnRefreshListener(MultiCallback(this))

        this.helper = ValueBinder(contentAdapter, LoadingMoreAdapter().apply {
            loadMoreListener = RefreshCallback(this@FollowingFragment)
        }, ConcatAdapter.Config.DEFAULT)

        contentAdapter.setEmptyViewEnabled(false)
        val emptyView: CommunityEmptyView = EmptyBinding.inflate(LayoutInflater.from(requireContext()), null, false).root
        emptyView.setText(R.string.MEOW_MAIN_FOLLOWING_EMPTY_TEXT)
        contentAdapter.emptyView = emptyView

        (binding.list as RecyclerView).setLayoutManager(LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false))
        (binding.list as RecyclerView).setAdapter(helper.concatAdapter)
        (binding.list as RecyclerView).setItemAnimator(null)
        (this.binding.refreshLayout as SmartRefreshLayout).autoRefresh()

        // Kept so onDestroyView can unsubscribe from follow updates when the view goes away.
        this.subscription3 = AppState.communityRepo.followUpdates.subscribe(CallbackObserver(FollowEventObserver(this), 3))
    }


    override fun onDestroyView() {
        super.onDestroyView()

        this.subscription3?.unsubscribe()
    }
}
