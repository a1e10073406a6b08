/*
 * Robolectric tests drive the signed-in app's Community tab on its Explore page. Each test first
 * seeds the server, then opens the tab through SignedInMain and SignedInApp, and waits for the
 * loaded views before it asserts anything. The first test goes from the page's ConcatAdapter (the
 * banner adapter, then one adapter per channel) to a channel's detail list, and from there to a
 * character's page. The second test taps the Banner's current page twice, once on b1 and once
 * after it has moved on to b2 by itself.
 */
package dramero.world.android.viewmodel.community

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.ExploreBannerAdapter
import app.core.ExploreChannelAdapter
import app.core.HomeTab
import app.core.UgcCharacterListFragment
import dramero.world.android.dramero_common.banner.Banner
import dramero.world.android.viewmodel.community.detail.author.AuthorDetailAct
import dramero.world.android.viewmodel.community.detail.character.CharacterDetailAct
import dramero.world.android.viewmodel.community.explore.ExploreDetailAct
import dramero.world.android.viewmodel.community.explore.adapter.ItemNormalChannel
import dramero.world.android.viewmodel.main.SignedInMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.OtherUser
import server.SignedInApp

/** The Community tab's Explore page: the server's banners and channels, a channel's characters, a character's page. */
@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    @Test
    fun aChannelShowsItsCharactersAndACharacterOpensItsPage() {
        // a creator's three characters give the first channel more than the six that Explore shows
        OtherUser("explore-creator").let { u -> (1..3).forEach { u.publish("Explore $it") } }
        val page = SignedInApp.tab(SignedInMain.start("community-explore"), HomeTab.Community).requireView()
        val explore = SignedInApp.waitFor {
            // Takes the first RecyclerView whose adapter is a ConcatAdapter, but only once it
            // holds more than one adapter, meaning the channels have come in behind the banner
            // adapter; until then the lambda yields null.
            SignedInApp.views(page, RecyclerView::class.java).firstNotNullOfOrNull { it.adapter as? ConcatAdapter }?.takeIf { it.adapters.size > 1 }
        }!!
        // Adapter 0 holds the banners, and each adapter from index 1 on holds one channel, in the
        // server's order.
        assertEquals(listOf("b1", "b2"), (explore.adapters[0] as ExploreBannerAdapter).banners!!.map { it.id })
        assertEquals(listOf("Popular", "New", "Mystery"), explore.adapters.drop(1).map { (it as ExploreChannelAdapter).channel!!.title })

        // the first channel's "more" opens its page, which lists the channel's characters from the server
        val channel = SignedInApp.views(page, ItemNormalChannel::class.java).first()
        // The nicknames the first channel shows on Explore, kept so they can be compared with the
        // head of the detail list.
        val shown = (explore.adapters[1] as ExploreChannelAdapter).characters!!.map { it.nickname }
        assertTrue(channel.binding.moreLayout.isShown)
        val more = SignedInApp.click(channel.binding.moreLayout)!!
        assertEquals("ch-hot", more.getStringExtra("CHANNEL_ID"))
        val detail = SignedInApp.open(more) as ExploreDetailAct
        val list = detail.supportFragmentManager.findFragmentByTag("UgcCharacterListFragment") as UgcCharacterListFragment
        // The fragment loads its list after the activity opens, so the test waits for a non-empty
        // list before reading it.
        SignedInApp.waitFor { list.listAdapter.items.takeIf { it.isNotEmpty() } }
        val names = list.listAdapter.items.map { it?.nickname }
        // The detail list can hold more than the six that Explore shows, so only its first
        // shown.size names must match, in the same order.
        assertEquals(shown, names.take(shown.size))

        // a character of the list opens its page
        val row = SignedInApp.views(list.binding.recyclerView, RecyclerView::class.java).first().getChildAt(0)
        val character = SignedInApp.click(row)!!
        assertEquals(CharacterDetailAct::class.java.name, character.component?.className)
        assertEquals(names[0], (SignedInApp.open(character) as CharacterDetailAct).character?.nickname)
    }

    @Test
    fun aBannerTapOpensTheScreenItsLinkNamesAndTheBannerMovesOn() {
        val page = SignedInApp.tab(SignedInMain.start("community-banner"), HomeTab.Community).requireView()
        val banner = SignedInApp.waitFor { SignedInApp.views(page, Banner::class.java).firstOrNull() }!!
        // Looks the holder up again at banner.currentItem on every call, so it follows the banner
        // as it moves on; it yields null while that page isn't laid out.
        val shown = { SignedInApp.views(banner, RecyclerView::class.java).first().findViewHolderForAdapterPosition(banner.currentItem)?.itemView }
        // Waits until page 0 is both laid out and current, so the tap below lands on b1.
        SignedInApp.waitFor { shown()?.takeIf { banner.currentItem == 0 } }!!

        // b1 links meow://card?id=3001: the character's page
        val card = SignedInApp.click(shown()!!)!!
        assertEquals("3001", (SignedInApp.open(card) as CharacterDetailAct).character?.id)

        // the banner moves on by itself to b2, whose meow://profile?id=10001 opens the creator's page
        SignedInApp.waitFor { shown()?.takeIf { banner.currentItem == 1 } }!!
        val profile = SignedInApp.open(SignedInApp.click(shown()!!)!!) as AuthorDetailAct
        assertEquals("10001", profile.userId)
        // The creator's nickname arrives after the screen opens, so the wait takes the first
        // non-empty text.
        assertEquals("Studio North", SignedInApp.waitFor { profile.binding.nicknameText.text?.toString()?.takeIf { it.isNotEmpty() } })
    }
}
