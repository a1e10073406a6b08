/*
 * Shows the characters of one explore channel in a pull-to-refresh list that has a load-more
 * footer. newInstance stores the channel id and type, onCreateView reads them back, and
 * onViewCreated joins the card adapter and the load-more adapter into one concatenated adapter and
 * starts a refresh. loadPage turns the page counter held in the activity-scoped view model into an
 * offset, and observes the repository's LiveData for that slice. In this code, retryCount acts as
 * the page index and maxRetries as the page size.
 */
package app.core

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import meow.world.hello.R

class UgcCharacterListFragment : ActFragment() {
    lateinit var binding: FragUgcCharacterListBinding
    /**
     * Shared at activity scope, so its page counter lives as long as the activity, not just this
     * view.
     */
    private lateinit var viewmodel: BaseConfig
    private lateinit var channelId: String
    private lateinit var channelType: String

    lateinit var listAdapter: CharacterCardAdapter
    lateinit var helper: ValueBinder
    private lateinit var headerBinding: EmptyBinding

    companion object {
        /** The characters of one explore channel; onCreateView reads the two arguments. */
        fun newInstance(channelId: String, channelType: String) = UgcCharacterListFragment().apply {
            arguments = Bundle().apply {
                putString("CHANNEL_ID", channelId)
                putString("CHANNEL_TYPE", channelType)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.frag_ugc_character_list, container, false)
        binding = FragUgcCharacterListBinding.bind(view)

        val arg = arguments
        // Missing keys fall back to empty strings, while a missing bundle leaves both values null.
        val channelId = arg?.getString("CHANNEL_ID", "")
        val channelType = arg?.getString("CHANNEL_TYPE", "")

        // An empty id or type finishes the hosting activity, but this method still runs to the
        // end.
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(channelType)) {
            act().finish()
        }

        // Activity scope means every fragment in the same activity gets this one instance.
        viewmodel = ViewModelProvider(act())[BaseConfig::class.java]

        this.channelId = channelId!!
        this.channelType = channelType!!

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading more pages is left to the footer adapter, not to the refresh layout.
        binding.refreshLayout.setEnableLoadMore(false)

        listAdapter = CharacterCardAdapter()
        headerBinding = EmptyBinding.inflate(layoutInflater, null, false)

        val emptyView = headerBinding
        emptyView.text.setText(resources.getString(R.string.MEOW_UGC_PAGE_EMPTY))

        listAdapter.setEmptyViewEnabled(true)

        helper = ValueBinder(
                listAdapter,
                LoadingMoreAdapter().apply {
                    // The footer's listener is bound to this fragment.
                    this.loadMoreListener = ReloadTrigger(this@UgcCharacterListFragment)
                },
                ConcatAdapter.Config.DEFAULT,
        )

        binding.recyclerView.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = helper.concatAdapter

        // With no item animator, replacing or appending rows does not animate.
        binding.recyclerView.itemAnimator = null

        binding.refreshLayout.setOnRefreshListener(MultiCallbackHandler(this))
        // Starts a refresh straight away, which fires the listener set on the line above.
        binding.refreshLayout.autoRefresh()
        listAdapter.onItemClickListener = DelegatingCallbackHandler(this)
    }

    fun loadPage(shouldAppend: Boolean) {
        // The callback is told whether this load appends a page or replaces the list.
        val callback = UgcActionCallback(shouldAppend, this)

        // Appending moves to the next page, while a fresh load resets the counter to page 0.
        if (shouldAppend) {
            viewmodel.retryCount = viewmodel.retryCount + 1
        } else {
            viewmodel.retryCount = 0
        }

        // the page index never drops below zero
        if (viewmodel.retryCount < 0) viewmodel.retryCount = 0

        // For example, with maxRetries 20, page 2 starts at offset 40 and asks for 20 items.
        val offset = viewmodel.retryCount * viewmodel.maxRetries

        val rawData =
                AppState.communityRepo.channelDetailLiveData(
                        channelId,
                        channelType,
                        offset,
                        viewmodel.maxRetries
                )

        // The view lifecycle is the owner, so each observer lasts until this fragment's view
        // is destroyed.
        rawData.observe(viewLifecycleOwner, ChannelCharactersHandler(viewmodel, callback))
    }
}
