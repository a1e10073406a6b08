/*
 * Handles a tap inside a channel's character row by playing a click sound, logging the channel and
 * opening that channel's detail screen.
 */
package app.core

import android.view.View

import dramero.world.android.network.datakt.Character
import dramero.world.android.network.datakt.ExploreChannel
import dramero.world.android.viewmodel.community.explore.ExploreDetailAct
import dramero.world.android.viewmodel.community.explore.adapter.ItemNormalChannel

class ExploreChannelClickListener2(private val channel: ExploreChannel, private val item: ItemNormalChannel) :
  RecyclerAdapter.OnItemChildClickListener<Character> {
  override fun onItemChildClick(adapter: RecyclerAdapter<Character, *>, view: View, position: Int) {
    view.context?.let {
      ClickSound.playClickSound(it)
    }
    // Null channel fields are logged as empty strings, so the event always carries all three keys.
    AppState.track.trackEvent(
      "e_community_sort_more_click", hashMapOf(
        "id" to (channel.id ?: ""),
        "type" to (channel.type ?: ""),
        "title" to (channel.title ?: "")
      )
    )
    // Starts the screen from the row item's context.
    ExploreDetailAct.launcher.start(item.context, channel.title, channel.id, channel.type)
  }
}
