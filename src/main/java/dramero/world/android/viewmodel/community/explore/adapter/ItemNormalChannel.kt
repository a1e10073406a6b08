/*
 * Shows one explore channel as a header above a horizontal list of characters. The header has an
 * optional icon, a title and a "more" link. onFinishInflate connects the RecyclerView to a
 * CharacterAdapter wrapped in the helper's concat adapter. bindChannel then pushes each channel's
 * items and click targets. setFirstSection should run before the cards are created, because the
 * adapter sizes only the holders it creates afterwards.
 */
package dramero.world.android.viewmodel.community.explore.adapter

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager

import meow.world.hello.R

import dramero.world.android.network.datakt.Character
import dramero.world.android.network.datakt.ExploreChannel

import app.core.ValueBinder as AdapterHelper
import app.core.BindingLinearLayout
import app.core.CharacterClickListener
import app.core.DimenUtils
import app.core.ExploreChannelClickListener
import app.core.ExploreChannelClickListener2
import app.core.ItemNormalChannelBinding
import app.core.MeowApplication
import app.core.ViewHelper

class ItemNormalChannel : BindingLinearLayout<ItemNormalChannelBinding> {

    /**
     * All three are lazy. The helper wraps horizontalAdapter, and its concatAdapter, not the
     * adapter itself, is installed on the RecyclerView.
     */
    private val helper by lazy { AdapterHelper(horizontalAdapter, null, ConcatAdapter.Config.DEFAULT) }
    private val horizontalAdapter by lazy { CharacterAdapter() }
    private val layoutManager by lazy { LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun bindChannel(exploreChannel: ExploreChannel?, dataList: List<Character>?) {
        // When either argument is null nothing is changed, so the row keeps what it showed before.
        if (dataList != null && exploreChannel != null) {
            horizontalAdapter.updateItems(dataList)
            // The listener for the "more" tile is replaced on each bind so that it refers to the
            // current channel.
            horizontalAdapter.setOnItemChildClickListener(R.id.more_character, ExploreChannelClickListener2(exploreChannel, this))
            val hasIcon = !TextUtils.isEmpty(exploreChannel.icon)
            ViewHelper.setVisible(binding.image, hasIcon)
            if (hasIcon) {
                MeowApplication.getImageLoader().load(binding.image, exploreChannel.icon, null)
            }
            // A null showMore counts as true, so the link is shown.
            ViewHelper.setVisible(binding.moreLayout, exploreChannel.showMore ?: true)
            binding.title.text = exploreChannel.title
            ViewHelper.setDebouncedClickListener(
                binding.moreLayout, 
                ExploreChannelClickListener(exploreChannel, this), 
                null
            )
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.recyclerView.apply {
            layoutManager = this@ItemNormalChannel.layoutManager
            adapter = helper.concatAdapter
            // With no item animator, diff and payload updates apply without change animations.
            itemAnimator = null
        }
        horizontalAdapter.onItemClickListener = CharacterClickListener(this)
    }

    fun setFirstSection(isFirst: Boolean) {
        if (isFirst) {
            // Only true changes the height, to 224 dp, matching the first-section card height.
            // false leaves the current height as it is.
            binding.recyclerView.layoutParams = binding.recyclerView.layoutParams.apply {
                height = DimenUtils.dp(224f)
            }
        }
        horizontalAdapter.firstSection = isFirst
    }

    override fun createBinding(): ItemNormalChannelBinding = ItemNormalChannelBinding.bind(this)
}
