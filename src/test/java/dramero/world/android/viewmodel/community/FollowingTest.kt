package dramero.world.android.viewmodel.community

import androidx.recyclerview.widget.RecyclerView
import app.core.CommunityTabFragment
import app.core.HomeTab
import app.core.LoadState
import app.core.FollowingFragment
import app.core.followCommunity
import dramero.world.android.viewmodel.community.common.CommunityTabItemView
import dramero.world.android.viewmodel.community.detail.author.AuthorDetailAct
import dramero.world.android.viewmodel.community.detail.character.CharacterDetailAct
import dramero.world.android.viewmodel.community.follow.adapter.FollowingFeedItemView
import dramero.world.android.viewmodel.main.MainAct
import dramero.world.android.viewmodel.main.SignedInMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.OtherUser
import server.SignedInApp

/** The Community tab's Following page: feeds of followed creators, paged by 20, their unread dot and their clicks. */
@RunWith(RobolectricTestRunner::class)
class FollowingTest {
    private var main: MainAct? = null

    /** Closes the tab: a Following page left open would reload on the next test's follows (the app's repos outlive a test). */
    @After
    fun closeTheTab() {
        main?.supportFragmentManager?.run { beginTransaction().remove(findFragmentByTag(HomeTab.Community.name)!!).commitNow() }
    }

    /** Signs in as [device], follows [creators] and opens the Community tab's Following page. */
    private fun following(device: String, creators: List<String>): FollowingFragment {
        val main = SignedInMain.start(device).also { main = it }
        SignedInApp.await { creators.forEach { followCommunity(it) } }
        val community = SignedInApp.tab(main, HomeTab.Community) as CommunityTabFragment
        val dot = (community.binding.tabLayout.getTabAt(1)!!.customView as CommunityTabItemView).binding.redDot
        assertTrue("unread feeds show the Following tab's dot", SignedInApp.waitFor { dot.isShown.takeIf { it } } == true)
        community.binding.tabLayout.getTabAt(1)!!.view.performClick()
        val page = SignedInApp.waitFor { community.childFragmentManager.fragments.filterIsInstance<FollowingFragment>().firstOrNull()?.takeIf { it.contentAdapter.items.isNotEmpty() } }!!
        assertFalse("a loaded first page clears the dot", dot.isShown)
        return page
    }

    @Test
    fun feedsComeInPagesOfTwentyUntilTheLastPage() {
        // seven creators publish three characters each; with the seed's two creators' four that makes 25 feeds
        val creators = (1..7).map { n -> OtherUser("feed-creator-$n").also { u -> (1..3).forEach { u.publish("Feed $n.$it") } }.id }
        val page = following("community-feeds", creators + listOf("10001", "10002"))
        assertEquals(20, page.contentAdapter.items.size)
        val list = page.binding.list as RecyclerView
        list.scrollToPosition(19)
        assertEquals(25, SignedInApp.waitFor { page.contentAdapter.items.size.takeIf { it > 20 } })
        // the second page goes on after the first page's last feed: newest first, none twice
        val ids = page.contentAdapter.items.map { it.id!! }
        assertEquals(ids.distinct().sortedDescending(), ids)
        // the short page was the last: scrolling to the end again asks for no more
        list.scrollToPosition(24)
        SignedInApp.idle(1000)
        assertEquals(LoadState.LoadStateNotLoading(true), page.helper.listener!!.loadState)
        assertEquals(25, page.contentAdapter.items.size)
    }

    @Test
    fun aFeedOpensItsCharacterAndItsAvatarItsCreator() {
        val page = following("community-feed-clicks", listOf("10001"))
        val feed = SignedInApp.views(page.requireView(), FollowingFeedItemView::class.java).first()
        val character = SignedInApp.click(feed.binding.binding)!!
        assertEquals(feed.feed.character!!.id, (SignedInApp.open(character) as CharacterDetailAct).character?.id)
        val author = SignedInApp.click(feed.binding.recomAvatar)!!
        assertEquals("10001", (SignedInApp.open(author) as AuthorDetailAct).userId)
    }
}
