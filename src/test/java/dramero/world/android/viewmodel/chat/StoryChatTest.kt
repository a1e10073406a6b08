package dramero.world.android.viewmodel.chat

import app.core.ApiClient2
import app.core.ConversationAdapter
import app.core.ConversationListFragment
import app.core.HomeTab
import app.core.SceneMessage
import app.core.SceneTokenMessage
import app.core.UserCardDialog
import dramero.world.android.network.datakt.ChatBotPrompt
import dramero.world.android.viewmodel.main.SignedInMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import server.SignedInApp

/**
 * The story chat (Msg tab → the story): its current scene plays, a choice leads to the next scene, the break counts down;
 * the character's card lists its prompts.
 */
@RunWith(RobolectricTestRunner::class)
class StoryChatTest {
    @Test
    fun theStoryPlaysItsScenesAndAChoiceLeadsToTheBreak() {
        val main = SignedInMain.start("story-chat")
        ApiClient2.service.getScenes("/v1/play/play-1/scenes?select=&limit=20").execute()
        val msg = SignedInApp.tab(main, HomeTab.Msg) as ConversationListFragment
        SignedInApp.waitFor { msg.adapter.itemCount.takeIf { it == 1 } }!!
        val row = SignedInApp.rows<ConversationAdapter.ConversationViewHolder>(msg.binding.list).single()
        val story = SignedInApp.open(SignedInApp.click(row.conversationItemView.content)!!) as ChatAct
        // the current scene's lines, then the choice's options
        val option = SignedInApp.waitFor { story.inputViews[0].takeIf { it.isShown } }!!
        assertEquals("Kai: The curator is locked in his own vault.", (story.chatAdapter.items[0] as SceneMessage).msgs[0].msg)
        assertEquals("Question the guard", story.inputViews[1].binding.text.text.toString())
        option.performClick()
        SignedInApp.waitFor { story.breakView.takeIf { it.isShown } }!!
        val shown = story.chatAdapter.items
        assertEquals("Check the vault door", (shown[1] as SceneTokenMessage).description)
        assertEquals("Fresh scratches run along the hinge, from the inside.", (shown[2] as SceneMessage).msgs[0].msg)
        assertTrue(story.breakView.binding.diamondButton.isShown)
        assertEquals("5", story.breakView.binding.durationText.text.toString())
        // the countdown runs from the break's 300 seconds
        val b = story.breakView.binding
        val left = listOf(b.minuteTens, b.minuteOnes, b.secondTens, b.secondOnes).map { it.text.toString().toInt() }
        assertTrue(left[0] * 600 + left[1] * 60 + left[2] * 10 + left[3] in 240..300)
        // the top bar opens the character's card, which lists its prompts with their states
        story.binding.topContainer.performClick()
        val card = ShadowDialog.getLatestDialog() as UserCardDialog
        val prompts = SignedInApp.waitFor { card.promptAdapter.items.takeIf { it.isNotEmpty() } }!!.map { it as ChatBotPrompt }
        assertEquals(listOf("Kai trusts you with his notes.", "Kai asks you along on patrol."), prompts.map { it.intro })
        // a new user is at level 0, below each prompt's level
        assertTrue(prompts.all { it.status == "locked" })
    }
}
