/*
 * A Robolectric test for the Msg tab. It seeds one bot chat and one story, clicks each row, and
 * keys the opened screen by the row's play type. It then checks that each screen stays open and
 * shows content. Last, it checks that the bell's Intent targets NotifyCenterAct and that the
 * screen it opens stays open.
 */
package dramero.world.android.viewmodel.conversation

import app.core.ApiClient2
import app.core.ConversationAdapter
import app.core.ConversationListFragment
import app.core.HomeTab
import dramero.world.android.viewmodel.botchat.BotChatAct
import dramero.world.android.viewmodel.chat.ChatAct
import dramero.world.android.viewmodel.notify.NotifyCenterAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.SignedInApp

/** The Msg tab: a conversation opens the chat of its type, the bell opens the notification center. */
@RunWith(RobolectricTestRunner::class)
class MsgTabScreensTest {
    @Test
    fun eachConversationAndTheBellOpenTheirScreens() {
        val main = SignedInApp.main("msg-screens")
        // One bot chat and one story, as opening them once leaves them on the server.
        ApiClient2.service.botMessages("/v1/chatBot/3001/messages?from_msg_id=0&limit=20").execute()
        ApiClient2.service.getScenes("/v1/play/play-1/scenes?select=&limit=20").execute()
        val msg = SignedInApp.tab(main, HomeTab.Msg) as ConversationListFragment
        SignedInApp.waitFor { msg.adapter.itemCount.takeIf { it >= 2 } }!!
        // associate keeps one screen per play type; a second row of the same type would replace
        // the first in the map.
        val opened = SignedInApp.rows<ConversationAdapter.ConversationViewHolder>(msg.binding.list).associate { row ->
            val intent = SignedInApp.click(row.conversationItemView.content)!!
            row.play.type to SignedInApp.open(intent)
        }
        val bot = opened["chatBot"] as BotChatAct
        assertFalse(bot.isFinishing)
        // The assertion passes only if the wait produced a count, meaning at least one message
        // showed in the bot chat.
        assertFalse(SignedInApp.waitFor { bot.adapter.itemCount.takeIf { it > 0 } } == null)
        val story = opened["chatBotPlay"] as ChatAct
        assertFalse(story.isFinishing)
        assertFalse(SignedInApp.waitFor { story.binding.recyclerView.adapter?.itemCount?.takeIf { it > 0 } } == null)

        // The bell's click yields an Intent, and the test checks where it points before opening
        // it.
        val bell = SignedInApp.click(msg.binding.notifyCenter)!!
        assertEquals(NotifyCenterAct::class.java.name, bell.component?.className)
        assertFalse(SignedInApp.open(bell).isFinishing)
    }
}
