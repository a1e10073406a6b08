package dramero.world.android.viewmodel.community

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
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
    /** The first row of type T that a list of the page (not its pager) shows. */
    private inline fun <reified T : View> row(page: View): T? = SignedInApp.views(page, RecyclerView::class.java)
        .filter { it.adapter !is FragmentStateAdapter }
        .flatMap { SignedInApp.rows<RecyclerView.ViewHolder>(it) }
        .map { it.itemView }.filterIsInstance<T>().firstOrNull()

    @Test
    fun aChannelAndAFeedOpenTheirScreens() {
        val main = SignedInApp.main("community-screens")
        runBlocking { followCommunity("10001") }
        val community = SignedInApp.tab(main, HomeTab.Community) as CommunityTabFragment
        val channel = SignedInApp.waitFor { row<ItemNormalChannel>(community.requireView()) } ?: error("no channel in " + SignedInApp.views(community.requireView(), android.widget.TextView::class.java).map { it.text })
        val more = SignedInApp.click(channel.binding.moreLayout)!!
        assertEquals(ExploreDetailAct::class.java.name, more.component?.className)
        val detail = SignedInApp.open(more) as ExploreDetailAct
        val list = detail.supportFragmentManager.findFragmentByTag("UgcCharacterListFragment") as UgcCharacterListFragment
        assertFalse(SignedInApp.waitFor { list.listAdapter.items.takeIf { it.isNotEmpty() } } == null)

        community.binding.viewPager.currentItem = 1
        val feed = SignedInApp.waitFor { row<FollowingFeedItemView>(community.requireView()) } ?: error("no feed")
        val character = SignedInApp.click(feed.binding.binding)!!
        assertEquals(CharacterDetailAct::class.java.name, character.component?.className)
        val characterAct = SignedInApp.open(character) as CharacterDetailAct
        assertEquals(feed.feed.character?.id, characterAct.character?.id)
        val author = SignedInApp.click(feed.binding.recomAvatar)!!
        assertEquals(AuthorDetailAct::class.java.name, author.component?.className)
        assertFalse(SignedInApp.open(author).isFinishing)
    }
}
