package dramero.world.android.viewmodel.botchat

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.core.ChoicePresenter
import dramero.world.android.viewmodel.botchat.adapter.BotChatPlotItemView
import dramero.world.android.viewmodel.theater.PlotInputView
import meow.world.hello.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SignedInApp

/** A bot's dates: the plot shelf opens with the chat and lists them; a date started from it plays its lines and choices to its end. */
@RunWith(RobolectricTestRunner::class)
class DateTest {
    /** Opens Kai's chat from the screen given, whose shelf lists his date, and returns the chat and the date's row. */
    private fun openShelf(from: Activity): Pair<BotChatAct, BotChatPlotItemView> {
        BotChatAct.start(from, botId = "3002", botEnable = true)
        val bot = SignedInApp.open(SignedInApp.waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!) as BotChatAct
        val shelf = SignedInApp.waitFor { bot.plotTheaterShelf?.takeIf { it.isShown } }!!
        val row = SignedInApp.waitFor { SignedInApp.views(shelf, BotChatPlotItemView::class.java).firstOrNull() }!!
        return bot to row
    }

    private fun theater(bot: BotChatAct) = SignedInApp.waitFor { bot.supportFragmentManager.findFragmentById(R.id.ppt_theater_container) as? ChoicePresenter }!!

    /** Waits until the theater's text view has typed out text, then lets its animation end. */
    private fun shows(bot: BotChatAct, id: Int, text: String) {
        SignedInApp.waitFor { theater(bot).requireView().findViewById<TextView>(id).takeIf { it.isShown && it.text.toString() == text } }!!
        SignedInApp.idle(500)
    }

    private fun tap(bot: BotChatAct) = theater(bot).requireView().findViewById<View>(R.id.rootLayout).performClick()

    @Test
    fun theShelfListsTheBotsDateAndEntersIt() {
        val (bot, row) = openShelf(SignedInApp.main("date-shelf"))
        assertEquals("Night patrol", row.binding.title.text.toString())
        assertEquals("The harbour with Kai.", row.binding.desc.text.toString())
        row.binding.freeButton.performClick()
        shows(bot, R.id.conversationText, "Kai: Stay close. The fog hides more than boats.")
    }

    @Test
    fun aDateShowsItsLinesAndChoicesAndEnds() {
        val (bot, row) = openShelf(SignedInApp.main("date-play"))
        row.binding.freeButton.performClick()
        shows(bot, R.id.conversationText, "Kai: Stay close. The fog hides more than boats.")
        tap(bot)
        val inputs = SignedInApp.waitFor { SignedInApp.views(theater(bot).requireView(), PlotInputView::class.java).filter { it.isShown }.takeIf { it.size == 2 } }!!
        assertEquals(listOf("Check the warehouse", "Wait by the pier"), inputs.map { it.findViewById<TextView>(R.id.descText).text.toString() })
        SignedInApp.idle(1000)
        inputs[1].performClick()
        shows(bot, R.id.aside_view, "A boat slips out of the fog without its lights.")
        tap(bot)
        // Its end is kept: opened again, the shelf offers the date to play again at its restart price.
        SignedInApp.idle(1500)
        val again = openShelf(bot).second
        assertTrue(again.binding.diamondUnlockScene.isShown)
        assertEquals("5", again.binding.diamondNum.text.toString())
    }
}
