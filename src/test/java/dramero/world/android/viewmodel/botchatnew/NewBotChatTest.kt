/*
 * Needs a signed-in main screen first, then builds NewBotChatAct for bot 3001 directly from an
 * intent. It checks the two seeded messages, the bot's name and the bubble, then sends one text
 * and waits for the bot's reply. Finally it reloads the newest page to prove the server kept the
 * exchange.
 */
package dramero.world.android.viewmodel.botchatnew

import android.content.Intent
import android.widget.TextView
import app.core.BotTextMessageNode
import dramero.world.android.viewmodel.botchatnew.game.BotChatAnimFrag
import meow.world.hello.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.SignedInApp
import server.TestServer

/** The animated bot chat loads the bot's latest messages, shows the last one as a bubble and sends the user's text to the bot. */
@RunWith(RobolectricTestRunner::class)
class NewBotChatTest {
    @Before
    fun server() {
        // Runs before each test, so every request made in it goes to the test server.
        TestServer.pointAppAt(RuntimeEnvironment.getApplication())
    }

    private fun bubbleTexts(act: NewBotChatAct): List<String> {
        // The bubbles live in BotChatAnimFrag inside the game-play container, and every TextView
        // under llBubbleContain counts as one bubble text.
        val frag = act.supportFragmentManager.findFragmentById(R.id.fragment_container_ui_game_play) as BotChatAnimFrag
        return SignedInApp.views(frag.binding.llBubbleContain, TextView::class.java).map { it.text.toString() }
    }

    /**
     * Casts every message to BotTextMessageNode, so any other node type in the list would throw
     * ClassCastException.
     */
    private fun payloads(act: NewBotChatAct) = act.viewModel.messages.map { (it as BotTextMessageNode).message.payload }

    @Test
    fun theChatShowsTheBotsLastMessageAndSendsTheUsersText() {
        SignedInApp.main("new-bot-chat")
        val intent = Intent(RuntimeEnvironment.getApplication(), NewBotChatAct::class.java).putExtra("chatBotId", "3001")
        val act = Robolectric.buildActivity(NewBotChatAct::class.java, intent).setup().get()
        SignedInApp.waitFor { act.viewModel.messagesLoaded.value }
        // A new chat on the server holds the character's intro and greeting.
        assertEquals(listOf("Aria wipes the counter and looks up as the bell over the door rings.", "Hi! The usual, or are you feeling brave today?"), payloads(act))
        assertEquals("Aria", act.binding.name.text.toString())
        assertTrue(act.binding.name.isShown)
        assertTrue(SignedInApp.waitFor { bubbleTexts(act).takeIf { "Hi! The usual, or are you feeling brave today?" in it } } != null)

        act.messageBar!!.barCenterText.setText("Hello Aria")
        act.messageBar!!.barRightSend.performClick()
        // Waits until the last message is a bot text, which is the reply and not the user's own
        // message just sent.
        val reply = SignedInApp.waitFor { (act.viewModel.messages.last() as BotTextMessageNode).message.takeIf { it.role == "bot" && it.type == "text" } }!!
        // Index 2 directly follows the intro and the greeting, so the user's text was appended
        // after them.
        assertEquals("Hello Aria", payloads(act)[2])
        assertTrue(SignedInApp.waitFor { bubbleTexts(act).takeIf { reply.payload in it } } != null)

        // The server keeps the exchange: the newest page, loaded again, ends with it.
        act.viewModel.messagesLoaded.m(false)
        act.loadLatest()
        // This wait needs true, not just a value. The flag was set to false just above, and a
        // non-null false would otherwise end the wait at once.
        SignedInApp.waitFor { act.viewModel.messagesLoaded.value?.takeIf { it } }
        assertEquals(listOf("Hello Aria", reply.payload), payloads(act).takeLast(2))
    }
}
