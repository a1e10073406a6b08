/*
 * A Robolectric test for the Card tab's like path. It waits for cards, and taps like to get the
 * Intent for MatchCharacterAct. It then opens that screen and follows its chat button to a
 * BotChatAct for the same character, which must show at least one message.
 */
package dramero.world.android.viewmodel.home

import android.view.View
import app.core.HomeFragment
import app.core.HomeTab
import dramero.world.android.viewmodel.botchat.BotChatAct
import dramero.world.android.viewmodel.match.MatchCharacterAct
import meow.world.hello.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.SignedInApp

/** The Card tab: liking a card opens the match screen, whose chat button opens the chat with that card. */
@RunWith(RobolectricTestRunner::class)
class CardTabScreensTest {
    @Test
    fun likingACardOpensItsChat() {
        val main = SignedInApp.main("card-screens")
        val home = SignedInApp.tab(main, HomeTab.Card) as HomeFragment
        // Waits until the adapter holds cards, so the like has a card to act on.
        SignedInApp.waitFor { home.adapter.count.takeIf { it > 0 } }!!
        val match = SignedInApp.click(home.binding.bottomControl.findViewById<View>(R.id.swipe_like))!!
        assertEquals(MatchCharacterAct::class.java.name, match.component?.className)
        val matchAct = SignedInApp.open(match) as MatchCharacterAct
        val chat = SignedInApp.click(matchAct.binding.chatCharacter)!!
        assertEquals(BotChatAct::class.java.name, chat.component?.className)
        // The matched character's id must travel to the chat as the roleId extra.
        assertEquals(matchAct.character!!.id, chat.getStringExtra("roleId"))
        val botChat = SignedInApp.open(chat) as BotChatAct
        // The chat must load at least one message for the wait to return a value.
        assertTrue(SignedInApp.waitFor { botChat.adapter.itemCount.takeIf { it > 0 } } != null)
    }
}
