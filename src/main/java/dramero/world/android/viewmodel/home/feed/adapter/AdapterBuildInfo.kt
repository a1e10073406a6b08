/*
 * Holds settings that are filled in field by field, with defaults, before the adapter is built.
 * The fragments map starts empty. fragmentManager, lifecycle and defaultFragment stay null until
 * they are set.
 */
package dramero.world.android.viewmodel.home.feed.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

/** The settings that FeedCardPagerAdapter.Builder collects for the adapter it builds. */
class AdapterBuildInfo {
    var fragmentManager: FragmentManager? = null
    var lifecycle: Lifecycle? = null
    val fragments = HashMap<Int, Class<out Fragment>>()
    var defaultFragment: Class<out Fragment>? = null
    var enableScroll = true
    var isOverScrollNever = false
    var offscreenPageLimit = -1
    var isVerticalFlag = -1
    var mPreLoadLimit = 0
    var mHasSetScrollTime = 0L
    var mScrollTime = 0L
    var isFirstScroll = true
}
