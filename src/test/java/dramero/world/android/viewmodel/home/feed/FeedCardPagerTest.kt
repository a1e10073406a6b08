/*
 * Checks that FeedCardPagerAdapter reports appended and front-inserted cards to a RecyclerView
 * observer as insert ranges at the right positions. The adapter is built on a real ViewPager2
 * inside a set-up FragmentActivity and seeded with setNewData before the observer is registered,
 * so only the two later calls are recorded.
 */
package dramero.world.android.viewmodel.home.feed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import dramero.world.android.viewmodel.home.feed.adapter.FeedCardPagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The feed's pager tells its list of the cards that a load more appends and the ones put in front. */
@RunWith(RobolectricTestRunner::class)
class FeedCardPagerTest {
    class Card : Fragment()

    @Test
    fun appendedAndFrontCardsAreInserted() {
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pager = ViewPager2(act)
        act.setContentView(pager)
        val adapter = FeedCardPagerAdapter.Builder<String>(act).addFragment(FeedCardPagerAdapter.CHAT_BOT, Card::class.java).build(pager)
        pager.adapter = adapter
        adapter.setNewData(listOf("a", "b"))
        val inserted = ArrayList<Pair<Int, Int>>()
        /**
         * The observer records each inserted range as a (start, count) pair, in the order the
         * adapter reports them.
         */
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                inserted.add(positionStart to itemCount)
            }
        })
        adapter.addData(listOf("c", "d"))
        adapter.addFrontData(listOf("z"))
        /**
         * With two items already present, appending two gives start 2 and count 2; putting one in
         * front gives start 0 and count 1.
         */
        assertEquals(listOf(2 to 2, 0 to 1), inserted)
        assertEquals(listOf("z", "a", "b", "c", "d"), adapter.data)
    }
}
