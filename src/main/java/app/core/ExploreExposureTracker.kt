/*
 * Builds one exposure string for the explore list and sends it as a tracking event. Visible
 * positions of the outer list are mapped straight onto the ConcatAdapter's child adapters. For
 * each channel row, the nested horizontal list's visible positions pick the characters.
 * reportExploreExposure assembles the string and reportExploreView logs it.
 */
package app.core

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import meow.world.hello.R

class ExploreExposureTracker : BaseViewModel() {


    var lastScanTime = 0L
    var lastExposureTime = 0L

    // Reports "title_id_id,title_id..." for the characters visible in each explore channel row.
    fun reportExploreExposure(lm: LinearLayoutManager, adapter: ConcatAdapter) {
        val timeNow = System.currentTimeMillis()
        // Calls less than 200 ms after the last scan are dropped; for example, scans at 1000 and
        // 1150 ms report only once.
        if ((timeNow - lastScanTime) < 200) return
        lastScanTime = timeNow

        val sb = StringBuilder()

        var start = lm.findFirstVisibleItemPosition()
        val end = lm.findLastVisibleItemPosition()
        // An empty list, or one not yet laid out, reports nothing at all, not even an empty
        // string.
        if (start == RecyclerView.NO_POSITION || end == RecyclerView.NO_POSITION) return

        while (start <= end) {
            val itemView = lm.findViewByPosition(start)
            // Each channel is one adapter of one row. Outer positions beyond the adapter list, and rows
            // of other adapters (the banner), are skipped.
            val adapterData = if (start < adapter.adapters.size) {
                adapter.adapters[start]
            } else {
                start++
                continue
            }
            val model = if (adapterData is ExploreChannelAdapter) {
                adapterData
            } else {
                start++
                continue
            }
            // If the row view is not attached or holds no linear nested list, the row adds
            // nothing.
            val rv = itemView?.findViewById<RecyclerView>(R.id.recyclerView)
            val manager = (rv?.layoutManager as? LinearLayoutManager)
            if (manager != null) {
                val recModels = model.characters
                val ch = model.channel
                if (recModels == null || ch == null) {
                    start++
                    continue
                }
                var innerStart = manager.findFirstVisibleItemPosition()
                var innerEnd = manager.findLastVisibleItemPosition()
                // The nested list can show more positions than there are characters; for example,
                // visible positions 0..5 with 4 characters clamp the end to 3.
                if (innerEnd >= recModels.size) {
                    innerEnd = recModels.size - 1
                }
                if (innerStart == RecyclerView.NO_POSITION || innerEnd == RecyclerView.NO_POSITION) {
                    start++
                    continue
                }
                // A null title or id becomes empty, so a row titled "Top" showing ids a and b adds
                // "Top_a_b".
                sb.append(ch.title ?: "")
                sb.append("_")
                while (innerStart <= innerEnd) {
                    if (innerStart < recModels.size) {
                        sb.append(recModels[innerStart].id ?: "")
                        if (innerStart != innerEnd) {
                            sb.append("_")
                        }
                    }
                    innerStart++
                }
                if (start != end) {
                    sb.append(",")
                }
            }
            start++
        }
        val s = sb.toString()
        reportExploreView(s)
    }

    /** Logs which characters the explore page shows ("" when it shows none). */
    fun reportExploreView(characterTags: String) {
        AppState.track.trackEvent("e_community_explore_view", hashMapOf("character_tags" to characterTags))
    }
}
