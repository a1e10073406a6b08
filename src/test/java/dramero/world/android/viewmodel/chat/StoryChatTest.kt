package dramero.world.android.viewmodel.chat

import app.core.ApiClient2
import app.core.ConversationAdapter
import app.core.ConversationListFragment
import app.core.HomeTab
import app.core.PlotTheaterFragment
import app.core.SceneMessage
import app.core.SceneTokenMessage
import app.core.UserCardDialog
import dramero.world.android.network.datakt.ChatBotPrompt
import dramero.world.android.network.datakt.ThirdAuthData
import dramero.world.android.viewmodel.main.MainAct
import dramero.world.android.viewmodel.main.SignedInMain
import meow.world.hello.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.SignedInApp
import server.TestServer

/**
 * The story chat (Msg tab → the story): its current scene plays, a choice leads to the next scene, the break counts down;
 * the character's card lists its prompts; the story's call plays the chosen answer.
 */
@RunWith(RobolectricTestRunner::class)
class StoryChatTest {
    /** Opens the story from the Msg tab, where it is the one conversation. */
    private fun openStory(main: MainAct): ChatAct {
        ApiClient2.service.getScenes("/v1/play/play-1/scenes?select=&limit=20").execute()
        val msg = SignedInApp.tab(main, HomeTab.Msg) as ConversationListFragment
        SignedInApp.waitFor { msg.adapter.itemCount.takeIf { it == 1 } }!!
        val row = SignedInApp.rows<ConversationAdapter.ConversationViewHolder>(msg.binding.list).single()
        return SignedInApp.open(SignedInApp.click(row.conversationItemView.content)!!) as ChatAct
    }

    @Test
    fun theStoryPlaysItsScenesAndAChoiceLeadsToTheBreak() {
        val story = openStory(SignedInMain.start("story-chat"))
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

    @Test
    fun theStorysCallPlaysTheChosenAnswerAndEnds() {
        val main = SignedInApp.main("story-call", ThirdAuthData("oauth-google", "story-call-id", "token"))
        TestServer.setBalance("story-call", 5)
        val story = openStory(main)
        SignedInApp.waitFor { story.inputViews[0].takeIf { it.isShown } }!!.performClick()
        // the break is paid with diamonds, then the next choice leads to the call
        SignedInApp.waitFor { story.breakView.takeIf { it.isShown } }!!.binding.diamondButton.performClick()
        SignedInApp.waitFor { story.inputViews[0].takeIf { it.isShown } }!!.performClick()
        val card = SignedInApp.waitFor { story.plotView.takeIf { it.isShown } }!!
        assertEquals("Answer", card.binding.actionText.text.toString())
        card.binding.closeButton.performClick()
        val call = SignedInApp.waitFor { story.dialogHolder as? PlotTheaterFragment }!!
        assertEquals(listOf("Who is this?", "Hang up"), call.inputViews.filter { it.isShown }.map { it.nodeInfo!!.desc })
        SignedInApp.idle(1000) // the choices fade in first
        ShadowToast.reset()
        call.inputViews[0].performClick()
        // "Who is this?" leads to the call's last node: the call ends and the theater closes
        assertEquals("n2", SignedInApp.waitFor { call.plotViewModel.plotDetail.value?.token })
        assertEquals(story.getString(R.string.DRAMERO_PLOT_AUDIO_END), SignedInApp.waitFor { ShadowToast.getTextOfLatestToast() })
        assertTrue(SignedInApp.waitFor { true.takeIf { story.dialogHolder == null && !call.isAdded } } == true)
    }
}
