package dramero.world.android.viewmodel.main

import android.view.View
import app.core.AppState
import app.core.HomeFragment
import app.core.HomeTab
import dramero.world.android.viewmodel.main.SignedInMain.run
import dramero.world.android.viewmodel.main.SignedInMain.until
import meow.world.hello.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Card tab (HomeFragment): the swipe stack and its daily quota. */
@RunWith(RobolectricTestRunner::class)
class CardTabTest {

    @Test
    fun swipingPastTheQuotaShowsTheBreakCountdown() {
        val act = SignedInMain.start("card-quota")
        val home = act.supportFragmentManager.findFragmentByTag(HomeTab.Card.name) as HomeFragment
        val pass = home.binding.bottomControl.findViewById<View>(R.id.swipe_dislike)
        // the seed's daily limit is 10 swipes; a passed character comes back in the next deck. A deck
        // reload that answers last can leave the app one swipe above the server's count: the server
        // refuses that pass, and the break shows as well.
        var passes = 0
        while (until { home.binding.blockCard.isShown || home.binding.stack.childCount > 0 && pass.isShown } &&
            !home.binding.blockCard.isShown) {
            pass.performClick()
            passes++
            run(700)
        }
        assertTrue("$passes passes", passes in 10..11)
        assertTrue(until { AppState.character.remainingSwipeQuota.value == 0 })
        assertTrue(until { home.binding.blockCard.isShown })
        assertFalse(pass.isShown)
        // the break counts down to midnight: its digits are not all zero
        val b = home.swipeBreakView!!.binding
        run(1500)
        val time = listOf(b.hourTens, b.hourOnes, b.minuteTens, b.minuteOnes, b.secondTens, b.secondOnes).joinToString("") { it.text }
        assertTrue(time, time.any { it != '0' })
    }
}
