package dramero.world.android.viewmodel.botchat

import app.core.BotChatAdapter
import app.core.BotTextMessageNode
import app.core.CommonDialogFragment
import app.core.HomeTab
import dramero.world.android.viewmodel.main.SignedInMain
import dramero.world.android.viewmodel.signin.DailBonusDlgView
import meow.world.hello.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.SignedInApp

/**
 * A bot's locked photo: its ad button goes the rewarded-ad way, diamonds unlock it (the unlock's answer reaches the
 * chat through the screen's filtered observers), and a tap shows it big.
 */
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
        // "watch an ad" goes the rewarded-ad way; the ad stand-in fills none
        ShadowToast.reset()
        row.imageView.binding.adTag.performClick()
        assertEquals(bot.getString(R.string.DRAMERO_LOAD_AD_FAILD), SignedInApp.waitFor { ShadowToast.getTextOfLatestToast() })
        row.imageView.binding.freeTag.performClick()
        val unlocked = SignedInApp.waitFor { (bot.adapter.items[at] as BotTextMessageNode).message.takeIf { it.actualConsumeType == "diamonds" } }!!
        assertTrue(unlocked.payload.endsWith("/files/mira.png"))
        // a tap on the photo shows it big, a tap on that closes it
        val big = bot.binding.bigImageContainer
        (SignedInApp.rows<androidx.recyclerview.widget.RecyclerView.ViewHolder>(bot.binding.list)[at] as BotChatAdapter.ImageMessageHolder)
            .imageView.binding.image.performClick()
        assertTrue(big.root.isShown)
        big.clickable.performClick()
        assertFalse(big.root.isShown)
    }
}
