package dramero.world.android.viewmodel.main

import app.core.ApiClient2
import app.core.ChatBotApi
import app.core.HomeTab
import dramero.world.android.network.ApiCaller
import dramero.world.android.network.datakt.ChatMessage
import dramero.world.android.viewmodel.main.SignedInMain.until
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.SignedInApp

/** The Msg tab's badge counts the chats with news, as the conversation list loads them. */
@RunWith(RobolectricTestRunner::class)
class MsgBadgeTest {

    @Test
    fun theBadgeCountsChatsWithNewsUntilTheyAreRead() {
        val main = SignedInMain.start("msg-badge")
        val badge = main.mainBinding.tabBar.binding.msg.binding.numDot
        // the character's answer waits unread
        SignedInApp.await { ApiCaller().executeCall(ChatBotApi.requestBuilder.sendMessage("/v1/chatBot/3001/messages", ChatMessage(role = "player", payload = "hello"))) }
        SignedInApp.tab(main, HomeTab.Msg)
        assertTrue(until { badge.isShown && badge.text == "1" })

        // reading the chat; the list loads again when the tab is shown again
        ApiClient2.service.botMessages("/v1/chatBot/3001/messages?from_msg_id=0&limit=20").execute()
        SignedInApp.tab(main, HomeTab.Me)
        SignedInApp.tab(main, HomeTab.Msg)
        assertTrue(until { !badge.isShown })
    }
}
