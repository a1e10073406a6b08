/*
 * Supplies a ViewPager2 with two fixed fragments, explore and then following. The page count comes
 * from tabs.
 */
package app.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabFragmentAdapter(
    var tabs: ArrayList<String>, fragmentManager: FragmentManager, lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * The fragments are built once per adapter, and createFragment returns these same instances
     * instead of new ones.
     */
    val fragments
            : List<ActFragment> =
        listOf(ExploreFragment.newInstance(), FollowingFragment.newInstance())

    fun getFragment(i: Int): ActFragment {
        // Any index past the list falls back to the first fragment.
        return if (i >= this.fragments.size) fragments[0] else this.fragments[i]
    }

    override fun createFragment(i: Int): Fragment {
        return this.getFragment(i)
    }

    override fun getItemCount(): Int {
        return this.tabs.size
    }
}
