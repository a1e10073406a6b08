package dramero.world.android.viewmodel.community

import app.core.CommunityTabFragment
import app.core.HomeTab
import app.core.UgcCharacterListFragment
import app.core.followCommunity
import dramero.world.android.viewmodel.community.detail.author.AuthorDetailAct
import dramero.world.android.viewmodel.community.detail.character.CharacterDetailAct
import dramero.world.android.viewmodel.community.explore.ExploreDetailAct
import dramero.world.android.viewmodel.community.explore.adapter.ItemNormalChannel
import dramero.world.android.viewmodel.community.follow.adapter.FollowingFeedItemView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.SignedInApp

/** The Community tab: a channel's "more" opens its characters, a followed feed opens its character and its creator. */
@RunWith(RobolectricTestRunner::class)
class CommunityTabScreensTest {
    @Test
    fun aChannelAndAFeedOpenTheirScreens() {
        val main = SignedInApp.main("community-screens")
        runBlocking { followCommunity("10001") }
        val community = SignedInApp.tab(main, HomeTab.Community) as CommunityTabFragment
        val root = main.window.decorView
        val channel = SignedInApp.waitFor { SignedInApp.views(root, ItemNormalChannel::class.java).firstOrNull() } ?: error("no channel")
        val more = SignedInApp.click(channel.binding.moreLayout)!!
        assertEquals(ExploreDetailAct::class.java.name, more.component?.className)
        val detail = SignedInApp.open(more) as ExploreDetailAct
        val list = detail.supportFragmentManager.findFragmentByTag("UgcCharacterListFragment") as UgcCharacterListFragment
        assertFalse(SignedInApp.waitFor { list.listAdapter.items.takeIf { it.isNotEmpty() } } == null)

        community.binding.viewPager.currentItem = 1
        val feed = SignedInApp.waitFor { SignedInApp.views(root, FollowingFeedItemView::class.java).firstOrNull() } ?: error("no feed")
        val character = SignedInApp.click(feed.binding.binding)!!
        assertEquals(CharacterDetailAct::class.java.name, character.component?.className)
        val characterAct = SignedInApp.open(character) as CharacterDetailAct
        assertEquals(feed.feed.character?.id, characterAct.character?.id)
        val author = SignedInApp.click(feed.binding.recomAvatar)!!
        assertEquals(AuthorDetailAct::class.java.name, author.component?.className)
        assertFalse(SignedInApp.open(author).isFinishing)
    }
}
