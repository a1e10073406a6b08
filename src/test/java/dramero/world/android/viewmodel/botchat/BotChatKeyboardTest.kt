package dramero.world.android.viewmodel.botchat

import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SignedInApp

/** The bot chat's keyboard: back closes an open keyboard and keeps the chat. */
@RunWith(RobolectricTestRunner::class)
class BotChatKeyboardTest {
    @Test
    fun backWithTheKeyboardOpenKeepsTheChat() {
        BotChatAct.start(SignedInApp.main("keyboard-back"), botId = "3001", botEnable = true)
        val bot = SignedInApp.open(SignedInApp.waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!) as BotChatAct
        // the soft keyboard shrinks the screen's content, which the chat watches
        val monitor = bot.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        monitor.layout(monitor.left, monitor.top, monitor.right, monitor.top + monitor.height / 3)
        assertEquals(2, bot.backStack!!.keyboardState)
        bot.onBackPressed()
        assertFalse(bot.isFinishing)
    }
}
