/*
 * Drives MainAct's tab bar, back handling and link handling for a freshly signed-in device under
 * Robolectric. Each test starts its own main screen under a distinct device name. Tab pages are
 * found by the fragment tag equal to the HomeTab name. The tests poll with until, so network
 * answers can land before assertions read the views.
 */
package dramero.world.android.viewmodel.main

import android.net.Uri
import android.view.View
import app.core.ActFragment
import app.core.HomeFragment
import app.core.HomeTab
import dramero.world.android.viewmodel.main.SignedInMain.run
import dramero.world.android.viewmodel.main.SignedInMain.texts
import dramero.world.android.viewmodel.main.SignedInMain.until
import dramero.world.android.viewmodel.community.detail.character.CharacterDetailAct
import meow.world.hello.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** MainAct's tabs for a signed-in user, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {

    /**
     * Returns null when no fragment with that tab's tag has been added.
     */
    private fun MainAct.page(tab: HomeTab) = supportFragmentManager.findFragmentByTag(tab.name) as ActFragment?

    private fun MainAct.open(tab: HomeTab): View {
        val items = mainBinding.tabBar.binding
        // getValue throws for any HomeTab that is not in this map, so only these four tabs can be
        // opened.
        mapOf(HomeTab.Card to items.card, HomeTab.Community to items.community, HomeTab.Msg to items.msg, HomeTab.Me to items.me)
            .getValue(tab).performClick()
        // Lets the fragment transaction run before the page's view is read.
        run(300)
        return page(tab)!!.requireView()
    }

    @Test
    fun eachTabShowsTheServersData() {
        val act = SignedInMain.start("tabs-data")
        val home = act.page(HomeTab.Card) as HomeFragment
        assertTrue(until { "Aria" in texts(home.requireView()) })
        // a like on the top card meets its character: its chat opens and the Msg tab lists it
        val liked = home.binding.stack.getCardAt(0).character!!.nickname!!
        home.binding.bottomControl.findViewById<View>(R.id.swipe_like).performClick()
        run(1000)

        // the Community tab opens on Explore: the server's channels
        val community = act.open(HomeTab.Community)
        assertTrue(texts(community).toString(), until { "Popular" in texts(community) })

        val msg = act.open(HomeTab.Msg)
        // Any shown text that begins with the liked nickname counts as that character's chat row.
        assertTrue(texts(msg).toString(), until { texts(msg).any { it.startsWith(liked) } })

        val me = act.open(HomeTab.Me)
        assertTrue(texts(me).toString(), until { "Rose" in texts(me) && "Chat 5 times" in texts(me) })
    }

    @Test
    fun backReturnsToTheDefaultTabThenMovesTheTaskBack() {
        val act = SignedInMain.start("tabs-back")
        // the seed's config has defaultToCommunity false, so Card is the default tab
        assertEquals(HomeTab.Card, act.getViewModel().modeHolder.value)
        act.open(HomeTab.Msg)
        assertTrue(act.page(HomeTab.Msg)!!.isVisible)
        assertFalse(act.page(HomeTab.Card)!!.isVisible)

        // The first back press from a non-default tab switches to Card and does not move the task.
        act.onBackPressed()
        run(300)
        assertEquals(HomeTab.Card, act.getViewModel().modeHolder.value)
        assertTrue(act.page(HomeTab.Card)!!.isVisible)
        assertFalse(shadowOf(act).isTaskMovedToBack)

        // On the default tab, back moves the task to the background and does not finish the
        // activity.
        act.onBackPressed()
        assertTrue(shadowOf(act).isTaskMovedToBack)
        assertFalse(act.isFinishing)
    }

    @Test
    fun aSchemeLinkOpensTheScreenOfItsKind() {
        val act = SignedInMain.start("tabs-scheme")
        val app = shadowOf(act.application)
        // Drains the activities started during sign-in, so the next read sees only what
        // handleIntent starts.
        while (app.nextStartedActivity != null) Unit
        // The id in the link's query reaches CharacterDetailAct as the string extra
        // KEY_CHARACTER_ID.
        act.handleIntent(MainAct.createIntent(act, null, Uri.parse("meow://card?id=3001")))
        val card = app.nextStartedActivity
        assertEquals(CharacterDetailAct::class.java.name, card.component?.className)
        assertEquals("3001", card.getStringExtra(CharacterDetailAct.KEY_CHARACTER_ID))
        // a link of a kind that no handler takes opens nothing
        act.handleIntent(MainAct.createIntent(act, null, Uri.parse("meow://chat?id=3001")))
        assertNull(app.nextStartedActivity)
    }
}
