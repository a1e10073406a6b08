/*
 * Robolectric tests for the Msg tab's ConversationListFragment. Each test seeds conversations by
 * asking the server for chats or scenes, then opens the tab and waits on the adapter's itemCount.
 * One test scrolls past the first page of 20 rows and checks that the second page adds the rest
 * with no duplicates. The other deletes the bot row and checks the result both in the adapter and
 * on the server.
 */
package dramero.world.android.viewmodel.conversation

import app.core.ApiClient2
import app.core.ConversationAdapter.ConversationViewHolder
import app.core.ConversationListFragment
import app.core.ConversationRepository
import app.core.HomeTab
import dramero.world.android.viewmodel.main.SignedInMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.OtherUser
import server.SignedInApp

/** The Msg tab's list: it loads the next page at its end, and a row's delete removes the conversation. */
@RunWith(RobolectricTestRunner::class)
class ConversationListTest {

    /**
     * Fetches a bot's first 20 messages; in these tests that alone leaves a conversation with that
     * bot on the server.
     */
    private fun chat(botId: String) = ApiClient2.service.botMessages("/v1/chatBot/$botId/messages?from_msg_id=0&limit=20").execute()

    @Test
    fun theEndOfTheListLoadsTheNextPage() {
        val main = SignedInMain.start("msg-paging")
        // 22 chats: the seed's 4 characters and 18 that six other users made
        val made = (1..6).flatMap { n -> OtherUser("msg-paging-maker-$n").let { u -> (1..3).map { u.publish("Maker $n.$it") } } }
        (listOf("3001", "3002", "3003", "3004") + made).forEach { chat(it) }
        val msg = SignedInApp.tab(main, HomeTab.Msg) as ConversationListFragment
        // A page holds 20 rows, so the first load stops at 20 of the 22 conversations.
        SignedInApp.waitFor { msg.adapter.itemCount.takeIf { it == 20 } }!!
        // scrolling binds the rows down to the end of the first page
        SignedInApp.rows<ConversationViewHolder>(msg.binding.list)
        // A count of 22 shows that the second page was appended.
        SignedInApp.waitFor { msg.adapter.itemCount.takeIf { it == 22 } }!!
        // Distinct play ids across both pages prove that no conversation came twice.
        assertEquals(22, msg.adapter.plays.map { it.playId }.distinct().size)
    }

    @Test
    fun deletingARowEndsTheConversation() {
        val main = SignedInMain.start("msg-delete")
        chat("3001")
        // Opens one story as well, so the list holds two rows of different types, and the delete
        // must pick the right one.
        ApiClient2.service.getScenes("/v1/play/play-1/scenes?select=&limit=20").execute()
        val msg = SignedInApp.tab(main, HomeTab.Msg) as ConversationListFragment
        SignedInApp.waitFor { msg.adapter.itemCount.takeIf { it == 2 } }!!
        val bot = SignedInApp.rows<ConversationViewHolder>(msg.binding.list).first { it.play.type == "chatBot" }
        bot.conversationItemView._delete.performClick()
        SignedInApp.waitFor { msg.adapter.itemCount.takeIf { it == 1 } }!!
        assertEquals("chatBotPlay", msg.adapter.plays.single().type)
        // Fetches the list from the server afresh, so the delete is checked there and not only in
        // the adapter.
        val left = SignedInApp.await { ConversationRepository.fetchScenes("offset=0&limit=20") }.data!!.plays!!
        assertEquals(listOf("chatBotPlay"), left.map { it.type })
    }
}
