/*
 * Shows the explore list as a ConcatAdapter inside a pull-to-refresh layout, with an empty-state
 * view laid over it. onCreateView builds the views, attaches the scroll listener and starts a
 * refresh shortly afterwards. Once the list settles, the exposure tracker view model records what
 * is visible. Resume, pause and hide events start or stop the banner in the first row and log a
 * page view.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import meow.world.hello.R
import dramero.world.android.dramero_common.banner.Banner

internal class ExploreFragment : ActFragment() {


    lateinit var binding: FragmentExploreBinding

    lateinit var emptyBinding: EmptyBinding

    lateinit var layoutManager: LinearLayoutManager

    lateinit var concatAdapter: ConcatAdapter

    /** Row taps of the channel adapters; the characters inside a row handle their own taps. */
    val itemListener: RecyclerAdapter.OnItemClickListener<dramero.world.android.network.datakt.Character>? = null

    /**
     * The view model is scoped to the hosting activity, not to this fragment.
     */
    val viewModel: ExploreExposureTracker by lazy {
        ViewModelProvider(act).get(ExploreExposureTracker::class.java)
    }

    fun toggleBanner(stop: Boolean) {
        // emptyBinding is assigned in onCreateView before the layout manager and adapter, so this
        // check returns early until the view has been created.
        if (!this::emptyBinding.isInitialized) {
            return
        }
        var banner: Banner? = null
        if (concatAdapter.adapters.size < 1) {
            banner = null
        } else {
            val firstIndex = layoutManager.findFirstVisibleItemPosition()
            var itemView: View? = null
            // The banner is used only when the first visible position is 0 and the first child
            // adapter is the banner adapter; otherwise it is scrolled off or absent, and nothing
            // is toggled.
            if (firstIndex == 0 && concatAdapter.adapters[0] is ExploreBannerAdapter) {
                itemView = layoutManager.findViewByPosition(firstIndex)
            }
            if (itemView != null) {
                val bannerView = itemView.findViewById<Banner>(R.id.banner)
                if (bannerView != null) {
                    banner = bannerView
                }
            }
        }
        if (banner != null) {
            if (stop) {
                banner.stop()
            } else {
                banner.start()
            }
        }
    }

    fun removeAdapterAt(index: Int) {
        // An index at or beyond the adapter count is ignored, so with two adapters
        // removeAdapterAt(2) does nothing.
        if (index >= concatAdapter.adapters.size) {
            return
        }
        concatAdapter.removeAdapter(concatAdapter.adapters[index])
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Exposure is reported only once scrolling stops, and it is skipped while the refresh
            // header is active.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (binding.refreshLayout.state.isHeader) {
                    return
                }
                viewModel.reportExploreExposure(layoutManager, concatAdapter)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentExploreBinding.inflate(inflater, container, false)
        // Attached straight to the binding root, with its text set and then hidden until something
        // makes it visible.
        emptyBinding = EmptyBinding.inflate(
            layoutInflater,
            binding.root,
            true
        )
        emptyBinding.text.text = getString(R.string.MEOW_UGC_PAGE_EMPTY)
        emptyBinding.root.setVisible(false)

        layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager

        binding.recyclerView.addOnScrollListener(scrollListener)

        concatAdapter = ConcatAdapter(ConcatAdapter.Config.DEFAULT)
        binding.recyclerView.adapter = concatAdapter

        binding.refreshLayout.setOnRefreshListener(ExploreRefreshListener(this))

        // The 200 ms delay lets the refresh layout be attached before autoRefresh runs.
        binding.refreshLayout.postDelayed({
            binding.refreshLayout.autoRefresh()
        }, 200L)

        return binding.root
    }
    override fun onDestroyView() {
        // Detaching here stops the listener from reaching a binding whose view has been destroyed.
        binding.recyclerView.removeOnScrollListener(scrollListener)
        super.onDestroyView()
    }

    /**
     * The page view is logged only when the fragment is shown after its view exists; the banner is
     * stopped when the fragment is hidden and started when it is shown.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            if (this::emptyBinding.isInitialized) {
                AppState.track.trackPageViewByName("p_community_explore_view")
            }
        }
        toggleBanner(hidden)
    }

    override fun onResume() {
        super.onResume()
        AppState.track.trackPageViewByName("p_community_explore_view")
        toggleBanner(false)
    }

    override fun onPause() {
        super.onPause()
        toggleBanner(true)
    }

    companion object {
        fun newInstance() = ExploreFragment()
    }
}
