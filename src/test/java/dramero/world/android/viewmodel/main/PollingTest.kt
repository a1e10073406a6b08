package dramero.world.android.viewmodel.main

import app.core.AppState
import app.core.ConversationListFragment
import app.core.HomeTab
import app.core.PushMessageCoordinator
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.OtherUser
import server.SignedInApp

/** The main screen polls the server for the push messages that did not reach the app. */
@RunWith(RobolectricTestRunner::class)
class PollingTest {

    @Test
    fun aPushThatDidNotArriveIsPulledWhileTheMainScreenRuns() {
        // the app's push side as a fresh start has it: it has pulled nothing yet
        AppState.push = PushMessageCoordinator()
        val main = SignedInMain.start("polling")
        val bell = (SignedInApp.tab(main, HomeTab.Msg) as ConversationListFragment).binding.unreadDot
        assertFalse(bell.isShown)
        // someone follows the user; the push that tells of it waits on the server
        OtherUser("polling-follower").follow(AppState.account.userId!!)
        // the poll runs every 10 s
        val end = System.currentTimeMillis() + 25_000
        while (!bell.isShown && System.currentTimeMillis() < end) SignedInApp.idle(500)
        assertTrue(bell.isShown)
    }
}
