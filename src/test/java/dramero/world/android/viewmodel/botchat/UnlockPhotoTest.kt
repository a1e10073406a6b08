package dramero.world.android.viewmodel.botchat

import app.core.BotChatAdapter
import app.core.BotTextMessageNode
import app.core.CommonDialogFragment
import app.core.HomeTab
import dramero.world.android.viewmodel.main.SignedInMain
import dramero.world.android.viewmodel.signin.DailBonusDlgView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SignedInApp

/** A bot's locked photo is unlocked with diamonds: the unlock's answer reaches the chat through the screen's filtered observers. */
@RunWith(RobolectricTestRunner::class)
class UnlockPhotoTest {
    @Test
    fun aLockedPhotoIsUnlockedWithTheDiamondsOfTheDailyBonus() {
        val main = SignedInMain.start("unlock-photo")
        SignedInApp.tab(main, HomeTab.Card)
        val bonus = SignedInApp.waitFor {
            (main.supportFragmentManager.findFragmentByTag("DailBonusDlg") as CommonDialogFragment?)?.view
                ?.let { SignedInApp.views(it, DailBonusDlgView::class.java).firstOrNull() }?.takeIf { it.binding.rv.childCount == 7 }
        }!!
        bonus.binding.rv.getChildAt(0).performClick()
        SignedInApp.idle(1000)
        BotChatAct.start(main, botId = "3003", botEnable = true)
        val bot = SignedInApp.open(SignedInApp.waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!) as BotChatAct
        fun photo() = bot.adapter.items.indexOfFirst { (it as? BotTextMessageNode)?.message?.type == "image" }
        // every fourth reply brings a locked photo
        for (text in listOf("Hi", "The moon?", "Stars", "Wow")) {
            bot.messageBar!!.barCenterText.setText(text)
            bot.messageBar!!.barRightSend.performClick()
            SignedInApp.waitFor { bot.viewModel.messageStatus.value?.takeIf { it == "received" } }
            SignedInApp.idle(1500)
        }
        val at = SignedInApp.waitFor { photo().takeIf { it >= 0 } }!!
        val row = SignedInApp.rows<androidx.recyclerview.widget.RecyclerView.ViewHolder>(bot.binding.list)[at] as BotChatAdapter.ImageMessageHolder
        assertTrue(row.imageView.binding.diamondsGroup.visibility == android.view.View.VISIBLE)
        assertEquals("2", row.imageView.binding.diamondsText.text.toString())
        row.imageView.binding.freeTag.performClick()
        val unlocked = SignedInApp.waitFor { (bot.adapter.items[at] as BotTextMessageNode).message.takeIf { it.actualConsumeType == "diamonds" } }!!
        assertTrue(unlocked.payload.endsWith("/files/mira.png"))
    }
}
