package dramero.world.android.viewmodel.community

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.CommunityTabFragment
import app.core.HomeTab
import app.core.LoadState
import app.core.FollowingFragment
import app.core.followCommunity
import dramero.world.android.viewmodel.community.common.CommunityTabItemView
import dramero.world.android.viewmodel.community.detail.adapter.AuthorRelatedCharacterView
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

/** The Community tab's Following page: feeds of followed creators, paged by 20, their unread dot and their clicks (to a character's and a creator's page). */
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
    fun aCharacterPageShowsItsLikesAndALikeAddsOne() {
        val page = following("community-like", listOf("10001"))
        val feed = SignedInApp.views(page.requireView(), FollowingFeedItemView::class.java).first()
        val detail = SignedInApp.open(SignedInApp.click(feed.binding.binding)!!) as CharacterDetailAct
        val likes = SignedInApp.waitFor { detail.character?.characterStats?.likes }!!
        val count = detail.binding.likeCount
        assertEquals("$likes", count.text.toString())
        // a like counts one (the server's count), and an unlike takes it back
        for (shown in listOf(likes + 1, likes)) {
            detail.binding.characterLikeContainer.performClick()
            SignedInApp.idle(1500)
            assertEquals("$shown", count.text.toString())
        }
    }

    @Test
    fun aCreatorsLikesTabPagesPastTwenty() {
        // eight creators publish three characters each, of which a fan likes 22
        val published = (1..8).flatMap { n -> OtherUser("liked-creator-$n").let { u -> (1..3).map { u.publish("Liked $n.$it") } } }
        val fan = OtherUser("fan").also { u -> published.take(22).forEach { u.like(it) }; u.publish("Fan's") }
        val page = following("community-fan", listOf(fan.id))
        val feed = SignedInApp.views(page.requireView(), FollowingFeedItemView::class.java).first()
        val author = SignedInApp.open(SignedInApp.click(feed.binding.recomAvatar)!!) as AuthorDetailAct
        author.binding.tabLayout.getTabAt(1)!!.view.performClick()
        val pages = author.binding.viewPager.getChildAt(0) as RecyclerView
        val likes = SignedInApp.waitFor { pages.findViewHolderForAdapterPosition(1)?.itemView as AuthorRelatedCharacterView? }!!
        val list = SignedInApp.views(likes, RecyclerView::class.java).first { it.adapter is ConcatAdapter }
        fun shown() = (list.adapter as ConcatAdapter).adapters[0].itemCount
        assertEquals(20, SignedInApp.waitFor { shown().takeIf { it > 0 } })
        // scrolling to the last row asks for the next page, the last one
        list.scrollToPosition(19)
        assertEquals(22, SignedInApp.waitFor { shown().takeIf { it > 20 } })
        assertEquals(LoadState.LoadStateNotLoading(true), likes.helper.listener!!.loadState)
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
