package dramero.world.android.viewmodel.home

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.core.AppState
import app.core.CharacterApi
import app.core.CommonDialogFragment
import app.core.HomeFragment
import app.core.HomeTab
import dramero.world.android.network.datakt.UnlockCharacterData
import dramero.world.android.viewmodel.main.MainAct
import dramero.world.android.viewmodel.main.SignedInMain
import dramero.world.android.viewmodel.main.SignedInMain.run
import dramero.world.android.viewmodel.main.SignedInMain.until
import meow.world.hello.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.SignedInApp
import server.TestServer

/** The Card tab's stack: passing cards, its refill from the server and the swipe break's unlock. */
@RunWith(RobolectricTestRunner::class)
class CardStackTest {
    private lateinit var home: HomeFragment

    private fun open(device: String) {
        val main = SignedInMain.start(device)
        home = SignedInApp.tab(main, HomeTab.Card) as HomeFragment
        assertTrue(until { home.binding.stack.childCount > 0 && AppState.character.remainingSwipeQuota.value == 10 })
    }

    private fun ids() = AppState.character.characters.value.orEmpty().map { it.id }

    private fun topId() = home.binding.stack.getCardAt(0).character!!.id

    private val pass get() = home.binding.bottomControl.findViewById<View>(R.id.swipe_dislike)

    @Test
    fun draggingTheTopCardLeftPassesIt() {
        open("card-drag")
        val first = topId()
        val next = ids()[1]
        val card = home.binding.stack.getCardAt(0)
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float) = card.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 100f, 0))
        touch(MotionEvent.ACTION_DOWN, card.width * 0.8f)
        touch(MotionEvent.ACTION_MOVE, card.width * 0.2f)
        touch(MotionEvent.ACTION_UP, card.width * 0.2f)
        // the server counts the pass: its answer leaves nine swipes for today; the next card is on top
        assertTrue(until { AppState.character.remainingSwipeQuota.value == 9 })
        assertTrue(until { topId() == next })
        assertFalse(first in ids())
    }

    @Test
    fun aLowStackRefillsFromTheServer() {
        open("card-refill")
        val first = topId()
        val passed = mutableListOf<String?>()
        // a pass that leaves few cards loads the deck again, where the passed characters come back
        while (passed.size < 9 && first !in ids()) {
            val top = topId()
            pass.performClick()
            assertTrue(until { top !in ids() || top in passed })
            passed += top
            run(500)
        }
        assertTrue(passed.toString(), first in ids())
        assertTrue(ids().size > 3)
    }

    /**
     * Passes cards, each once the server has counted the last, until the day's swipes are spent and
     * the break covers the stack. A deck refill that answers last can leave the app one swipe above
     * the server's count; the server refuses that extra pass, which ends in the break too.
     */
    private fun reachTheBreak() {
        for (i in 1..15) {
            if (home.binding.blockCard.isShown || !until { pass.isShown }) break
            val left = AppState.character.remainingSwipeQuota.value
            pass.performClick()
            until { AppState.character.remainingSwipeQuota.value != left }
        }
        assertTrue("${AppState.character.remainingSwipeQuota.value} swipes left", home.binding.blockCard.isShown)
    }

    @Test
    fun aPassThatTheServerRefusesForSpentSwipesEndsInTheBreak() {
        open("card-refused")
        // the day's swipes are spent elsewhere: the server has none left, the app still shows 10
        val url = CharacterApi.CHARACTERS_URL + "/" + topId()
        SignedInApp.await { repeat(10) { CharacterApi.INSTANCE.executeCall(CharacterApi.service.unlock(url, UnlockCharacterData("reject"))) } }
        pass.performClick()
        assertTrue(until { home.binding.blockCard.isShown })
        assertEquals(0, AppState.character.remainingSwipeQuota.value)
    }

    @Test
    fun unlockingTheBreakWithoutDiamondsKeepsIt() {
        open("card-break")
        reachTheBreak()
        val breakView = home.swipeBreakView!!
        breakView.binding.diamondUnlock.performClick()
        assertTrue(home.act.progressDialog != null)
        // the server refuses a bundle that the balance can't pay: the wait closes, the break stays
        assertTrue(until { home.act.progressDialog == null })
        run(1000)
        assertTrue(home.binding.blockCard.isShown)
        assertEquals(0, AppState.character.remainingSwipeQuota.value)
    }

    @Test
    fun unlockingTheBreakWithDiamondsEndsItWithTheGrantedSwipes() {
        open("card-unlock")
        TestServer.setBalance("card-unlock", 9)
        reachTheBreak()
        home.swipeBreakView!!.binding.diamondUnlock.performClick()
        // the seed's bundle: 8 diamonds buy 3 swipes; the break ends and the swipes can be used
        assertTrue(until { !home.binding.blockCard.isShown && AppState.character.remainingSwipeQuota.value == 3 })
        assertTrue(until { pass.isShown })
        pass.performClick()
        // the server takes the swipe (a deck refill answered before it may still show its count)
        assertTrue(until { TestServer.swipesLeft("card-unlock") == 2 })
    }

    @Test
    fun comingBackToTheTabShowsTheSwipeTipOnce() {
        open("card-tip")
        val main = home.act as MainAct
        fun tip() = main.supportFragmentManager.findFragmentByTag("SwipeTip") as CommonDialogFragment?
        fun comeBack() {
            SignedInApp.tab(main, HomeTab.Msg)
            main.selectTab(HomeTab.Card)
        }
        comeBack()
        val view = SignedInApp.waitFor { tip()?.view }!!
        assertTrue(SignedInMain.texts(view).toString(), "Swipe to meet characters" in SignedInMain.texts(view))
        SignedInApp.views(view, TextView::class.java).first { it.text.toString() == "Got it" }.performClick()
        assertTrue(until { tip() == null })
        comeBack()
        run(1500)
        assertNull(tip())
    }

    @Test
    fun aLikeHoldsTheNextSwipeForTheConfiguredTime() {
        open("card-forbid")
        val stack = home.binding.stack
        home.binding.bottomControl.findViewById<View>(R.id.swipe_like).performClick()
        // the seed's config forbids swiping for 2 s after a like: a pass meanwhile is dropped
        assertTrue(until { !stack.canSwipe() })
        val top = topId()
        pass.performClick()
        run(500)
        assertEquals(top, topId())
        assertTrue(until { stack.canSwipe() })
        pass.performClick()
        assertTrue(until { topId() != top })
        assertTrue(until { AppState.character.remainingSwipeQuota.value == 8 })
    }
}
