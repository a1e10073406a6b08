/*
 * One listener object fills several callback roles, picked by which interface method runs and, for
 * the two-argument call, by kind. An item click chooses a UGC image style, stores it in the draft
 * and tracks it. call() resets a store, and apply() walks a cursor and records dropped events. The
 * two-argument call either syncs an explore feed's concat adapter with banners and channels (kind
 * 2) or handles keyboard visibility on the prompt screen. Each path casts target to the type it
 * expects, so a mismatched target throws ClassCastException.
 */
package app.core

import android.database.Cursor
import android.view.View
import android.widget.EditText
import dramero.world.android.network.datakt.CommunityExploreChannelData
import dramero.world.android.network.datakt.ExploreBanner
import dramero.world.android.network.datakt.UgcStyleInfo
import dramero.world.android.viewmodel.ugc.image.UgcCreateImageAct
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class MultiActionListener(@JvmField val target: Any, @JvmField val kind: Int) :
    RecyclerAdapter.OnItemClickListener<Any?>,
    ResultCallback4<Any?, Any?>,
    EventStore.CursorFunction,
    java.util.concurrent.Callable<Any?> {
    override fun onItemClick(adapter: RecyclerAdapter<Any?, *>, view: View, position: Int) {
        val activity = target as UgcCreateImageAct
        activity.hideKeyboard()
        activity.ugcStyleAdapter.selectedPosition = position
        // A null style value becomes an empty string, and that string is used for both the draft
        // and the tracked event.
        val value = (activity.ugcStyleAdapter.items[position] as UgcStyleInfo).value ?: ""
        activity.viewModel.draft?.imageStyle = value
        AppState.instance.tracker().trackEvent("e_ugc_image_style_choose", hashMapOf("style" to value))
        // The whole list is redrawn so that both the old and the new selected rows update.
        activity.ugcStyleAdapter.notifyDataSetChanged()
    }

    /**
     * Resets the owner's store and returns null, because Callable must return a value.
     */
    override fun call(): Any? {
        (target as StoreOwner).store.reset()
        return null
    }

    override fun call(first: Any?, second: Any?) {
        when (kind) {
            2 -> {
                val fragment = target as ExploreFragment
                val banners = first as List<ExploreBanner>?
                val channels = second as List<CommunityExploreChannelData>?
                fragment.binding.refreshLayout.finishRefresh()
                // The banner adapter, when present, always sits at index 0; null banners leave
                // that slot as it is.
                if (banners != null) {
                    if (fragment.concatAdapter.adapters.size == 0) {
                        if (banners.isNotEmpty()) {
                            val bannerAdapter = ExploreBannerAdapter(banners)
                            fragment.concatAdapter.addAdapter(0, bannerAdapter)
                        }
                    } else {
                        // If slot 0 holds some other adapter type, a new banner adapter is
                        // inserted in front of it, but only when banners are non-empty.
                        val bannerAdapter = fragment.concatAdapter.adapters[0] as? ExploreBannerAdapter
                        if (bannerAdapter == null) {
                            if (banners.isNotEmpty()) {
                                val newAdapter = ExploreBannerAdapter(banners)
                                fragment.concatAdapter.addAdapter(0, newAdapter)
                            }
                        } else if (banners.isEmpty()) {
                            // An empty banner list removes the existing banner adapter, which
                            // shifts every channel adapter down by one.
                            fragment.concatAdapter.removeAdapter(bannerAdapter)
                        } else {
                            bannerAdapter.banners = banners
                            bannerAdapter.updateItems(banners)
                        }
                    }
                }
                // Only channels that have characters are shown
                val visibleChannels = channels?.filter { !it.characters.isNullOrEmpty() } ?: emptyList()
                // The empty view shows only when no channel has characters and the banners are
                // null or empty.
                val showEmpty = visibleChannels.isEmpty() && banners.isNullOrEmpty()
                ViewHelper.setVisible(fragment.emptyBinding.root, showEmpty)
                // 1 when the first adapter is the banner adapter, else 0
                val bannerOffset =
                    if (fragment.concatAdapter.adapters.size > 0 && fragment.concatAdapter.adapters[0] is ExploreBannerAdapter) 1 else 0
                // With no visible channels, every adapter after the banner slot is dropped. The
                // loop runs from the last index down so that each removal leaves the lower indices
                // valid.
                if (visibleChannels.isEmpty()) {
                    ViewHelper.setVisible(fragment.binding.recyclerView, !showEmpty)
                    if (fragment.concatAdapter.adapters.size > bannerOffset) {
                        for (index in fragment.concatAdapter.adapters.size - 1 downTo bannerOffset) {
                            fragment.removeAdapterAt(index)
                        }
                    }
                    fragment.viewModel.reportExploreView("")
                } else {
                    ViewHelper.setVisible(fragment.binding.recyclerView, true)
                    var position = 0
                    // Slot mapping: with a banner (offset 1), channels A and B map to indices 1
                    // and 2, because position is advanced before the lookup. Without a banner they
                    // map to 0 and 1.
                    for (data in visibleChannels) {
                        val next = position + 1
                        if (bannerOffset != 0) {
                            position = next
                        }
                        val size = fragment.concatAdapter.adapters.size
                        // An existing slot is reused only if it holds an ExploreChannelAdapter; a
                        // slot of another type is left unchanged. Past the end, a new adapter is
                        // appended, flagged as first when position equals bannerOffset.
                        if (size != 0 && position < size) {
                            val channelAdapter = fragment.concatAdapter.adapters[position] as? ExploreChannelAdapter
                            if (channelAdapter != null) {
                                data.channel
                                channelAdapter.channel = data.channel
                                channelAdapter.characters = data.characters
                                channelAdapter.updateItems(data.characters)
                            }
                        } else {
                            val characters = data.characters
                            // The filter above already removed channels with empty characters, so
                            // this check always passes here.
                            if (!characters.isNullOrEmpty()) {
                                val channelAdapter = ExploreChannelAdapter(
                                    fragment.itemListener,
                                    data.channel,
                                    data.characters,
                                    position == bannerOffset
                                )
                                fragment.concatAdapter.addAdapter(channelAdapter)
                            }
                        }
                        position = next
                    }
                    // Trailing adapters beyond channels plus banner are trimmed. Example: 4
                    // adapters, a banner and 2 channels gives keepCount 3, so index 3 is removed.
                    var keepCount = visibleChannels.size
                    if (bannerOffset != 0) {
                        keepCount++
                    }
                    if (fragment.concatAdapter.adapters.size > keepCount) {
                        for (index in fragment.concatAdapter.adapters.size - 1 downTo keepCount) {
                            fragment.removeAdapterAt(index)
                        }
                    }
                }
                // After 200 ms, runs the fragment's follow-up task with kind 2, so it runs after
                // the adapter changes above.
                fragment.binding.recyclerView.postDelayed(DelayedTask(fragment, 2), 200L)
            }

            else -> {
                // Any kind other than 2 is the keyboard callback: first is the visibility flag and
                // second must be an Int, which is cast but not used.
                val activity = target as UGCCreatePromptAct
                val showing = first as Boolean
                second as Int
                ImageCodecUtils.logInfo("UGCCreatePromptAct", "onKeyboard imShowing:$showing")
                activity.keyboardVisible = showing
                if (!showing) {
                    // Focus is cleared only if more than 200 ms have passed since the last
                    // interaction; the container offset is reset on every hide.
                    if (System.currentTimeMillis() - activity.lastInteractionTime > 200L) {
                        val currentFocus = activity.currentFocus
                        if (currentFocus is EditText) {
                            if (currentFocus.isFocused) {
                                currentFocus.clearFocus()
                            }
                        }
                    }
                    activity.binding.container.translationY = 0.0f
                }
            }
        }
    }

    override fun apply(t: Any?): Any? {
        val store = target as EventStore
        val cursor = t as Cursor
        // Each row gives a count in column 0 and a name in column 1, recorded as dropped for
        // reaching max retries; returns null.
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            val name = cursor.getString(1)
            store.recordDropped(count, LogDropped.Reason.MAX_RETRIES_REACHED, name)
        }
        return null
    }
}
