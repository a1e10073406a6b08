/*
 * Shows a vertical, pull-to-refresh list of character cards that a host fills with data.
 * onFinishInflate binds the layout, hooks the refresh listener and a load-more adapter into
 * helper's concatAdapter, and then starts a refresh. Results come back through updateCharacters,
 * which passes the end flag to helper and either appends or replaces the cards. The view must be
 * inflated before updateCharacters is called, because binding and helper are lateinit and throw if
 * they are read too early.
 */
package dramero.world.android.viewmodel.community.detail.adapter

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.AuthorRelatedCharacterBinding
import app.core.CharacterCardAdapter2
import app.core.DelegatingCallbackHandler
import app.core.EmptyBinding
import app.core.LoadState
import app.core.LoadingMoreAdapter
import app.core.RelatedCharacterRefreshHost
import app.core.StringResources
import app.core.ValueBinder

import com.scwang.smart.refresh.layout.SmartRefreshLayout

import meow.world.hello.R

import dramero.world.android.network.datakt.Character
import dramero.world.android.viewmodel.community.common.CommunityEmptyView

class AuthorRelatedCharacterView : FrameLayout {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: AuthorRelatedCharacterBinding
    lateinit var helper: ValueBinder

    /**
     * Stays null until the first setTabName call, which is the only call that takes effect.
     */
    private var tabName: String? = null

    var emptyView: CommunityEmptyView? = null
    private val adapter by lazy { CharacterCardAdapter2() }
    @JvmField
    var refreshAndLoadMoreAction:((isLoadMore: Boolean)->Unit)? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun updateCharacters(isLoadMore: Boolean, isEnd: Boolean, data: List<Character>) {
        // Runs on both paths before the items change, so the end state from the caller reaches
        // helper even when no new cards are added.
        helper.forwardValue(LoadState.LoadStateNotLoading(isEnd))
        // When isLoadMore is true, cards are appended, skipping any whose id already appears in the
        // adapter. Duplicates within data itself are not filtered.
        if (isLoadMore) {
            // Append only characters not already shown
            val filteredData = data.asSequence().filter { characterCard ->
                !adapter.items.any { TextUtils.equals(it.id, characterCard.id) }
            }.toList()
            adapter.addAll(filteredData)
        } else {
            // Only a full reload ends the refresh indicator. A load-more result leaves
            // refreshLayout as it is.
            binding.refreshLayout.finishRefresh()
            // An empty reload, such as data of size 0, shows emptyView. Appends never change this
            // flag.
            adapter.setEmptyViewEnabled(data.isEmpty())
            adapter.updateItems(data)
        }
    }

    fun setRefreshAndLoadMoreAction(d:((isLoadMore: Boolean)->Unit)?){
        refreshAndLoadMoreAction = d
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = AuthorRelatedCharacterBinding.bind(this)

        // The layout's own load-more is turned off, and paging goes through loadMoreAdapter inside
        // helper instead.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener(DelegatingCallbackHandler(this))

        val loadMoreAdapter = LoadingMoreAdapter()
        loadMoreAdapter.loadMoreListener = RelatedCharacterRefreshHost(this)
        helper = ValueBinder(adapter, loadMoreAdapter, ConcatAdapter.Config.DEFAULT)
        // Stays off until a reload returns no items, so the empty view does not flash before the
        // first result.
        adapter.setEmptyViewEnabled(false)
        emptyView = EmptyBinding.inflate(LayoutInflater.from(context), null, false).root
        adapter.emptyView = emptyView
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = helper.concatAdapter
        binding.recyclerView.itemAnimator = null

        // Called last so that the first refresh finds the adapters and layout manager already in
        // place.
        binding.refreshLayout.autoRefresh()
    }

    fun setTabName(name: String) {
        if (tabName != null) return
        tabName = name
        // The likes text is used only when name equals the likes tab string; any other name gets
        // the chatbots text.
        emptyView?.setText(
            if (name == StringResources.getString(R.string.MEOW_COMMUNITY_LIKES_TAB_NAME))
                R.string.MEOW_AUTHOR_DETAIL_LIKES_EMPTY_TEXT
            else
                R.string.MEOW_AUTHOR_DETAIL_CHATBOTS_EMPTY_TEXT
        )

        adapter.sourceTag = name
    }
}
