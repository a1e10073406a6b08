/*
 * Handles a tap on an explore channel item: it logs a tracking event with the channel's details,
 * then opens that channel's detail screen.
 */
package app.core

import android.view.View
import dramero.world.android.network.datakt.ExploreChannel
import dramero.world.android.viewmodel.community.explore.ExploreDetailAct
import dramero.world.android.viewmodel.community.explore.adapter.ItemNormalChannel

class ExploreChannelClickListener(val channel: ExploreChannel, val item: ItemNormalChannel) : ActionCallback3<Any?> {
 override fun call(it: Any?) {
  it as View
  val b: View = item
  val dp = AppState.track
  // A null id, type or title is sent as an empty string, so every map value is non-null.
  val params = hashMapOf(
   "id" to (channel.id ?: ""),
   "type" to (channel.type ?: ""),
   "title" to (channel.title ?: "")
  )
  dp.logEvent("e_community_sort_more_click", params)
  ExploreDetailAct.launcher.start(b.context, channel.title, channel.id, channel.type)
 }
}
