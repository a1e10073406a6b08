package dramero.world.android.viewmodel.botchat

import app.core.BotChatAdapter
import app.core.BotTextMessageNode
import app.core.CommonDialogFragment
import app.core.AppState
import app.core.HomeTab
import app.core.PaymentDialog
import dramero.world.android.network.datakt.ThirdAuthData
import dramero.world.android.viewmodel.main.MainAct
import dramero.world.android.viewmodel.signin.DailBonusDlgView
import meow.world.hello.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.SignedInApp

/**
 * A bot's locked photo: its ad button goes the rewarded-ad way, diamonds unlock it once the balance covers its price
 * (the unlock's answer reaches the chat through the screen's filtered observers, and the balance is loaded again), a
 * short balance opens the payment dialog instead, and a tap shows it big.
 */
@RunWith(RobolectricTestRunner::class)
class UnlockPhotoTest {
    /** Opens Aria's chat and sends the four texts after which a locked photo arrives: the chat and the photo's row. */
    private fun lockedPhoto(main: MainAct): Pair<BotChatAct, Int> {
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
        return bot to SignedInApp.waitFor { photo().takeIf { it >= 0 } }!!
    }

    private fun row(bot: BotChatAct, at: Int) =
        SignedInApp.rows<androidx.recyclerview.widget.RecyclerView.ViewHolder>(bot.binding.list)[at] as BotChatAdapter.ImageMessageHolder

    @Test
    fun aLockedPhotoIsUnlockedWithTheDiamondsOfTheDailyBonus() {
        val main = SignedInApp.main("unlock-photo", ThirdAuthData("oauth-google", "unlock-photo-id", "token"))
        SignedInApp.tab(main, HomeTab.Card)
        val bonus = SignedInApp.waitFor {
            (main.supportFragmentManager.findFragmentByTag("DailBonusDlg") as CommonDialogFragment?)?.view
                ?.let { SignedInApp.views(it, DailBonusDlgView::class.java).firstOrNull() }?.takeIf { it.binding.rv.childCount == 7 }
        }!!
        bonus.binding.rv.getChildAt(0).performClick()
        val diamonds = SignedInApp.waitFor { AppState.diamondCount().takeIf { it > 0 } }!!
        val (bot, at) = lockedPhoto(main)
        val row = row(bot, at)
        assertTrue(row.imageView.binding.diamondsGroup.visibility == android.view.View.VISIBLE)
        assertEquals("2", row.imageView.binding.diamondsText.text.toString())
        // "watch an ad" goes the rewarded-ad way; the ad stand-in fills none
        ShadowToast.reset()
        row.imageView.binding.adTag.performClick()
        assertEquals(bot.getString(R.string.DRAMERO_LOAD_AD_FAILD), SignedInApp.waitFor { ShadowToast.getTextOfLatestToast() })
        row.imageView.binding.freeTag.performClick()
        val unlocked = SignedInApp.waitFor { (bot.adapter.items[at] as BotTextMessageNode).message.takeIf { it.actualConsumeType == "diamonds" } }!!
        assertTrue(unlocked.payload.endsWith("/files/mira.png"))
        // the app's balance follows the server's, which took the photo's price
        assertEquals(diamonds - 2, SignedInApp.waitFor { AppState.diamondCount().takeIf { it != diamonds } })
        // a tap on the photo shows it big, a tap on that closes it
        val big = bot.binding.bigImageContainer
        row(bot, at).imageView.binding.image.performClick()
        assertTrue(big.root.isShown)
        big.clickable.performClick()
        assertFalse(big.root.isShown)
    }

    @Test
    fun withoutTheDiamondsThePhotosButtonOpensThePaymentDialogAndUnlocksNothing() {
        val (bot, at) = lockedPhoto(SignedInApp.main("unlock-photo-short", ThirdAuthData("oauth-google", "unlock-photo-short-id", "token")))
        row(bot, at).imageView.binding.freeTag.performClick()
        val pay = SignedInApp.waitFor { ShadowDialog.getLatestDialog() as? PaymentDialog }!!
        assertSame(bot, pay.act)
        assertTrue(pay.goodsAdapter.items.isNotEmpty())
        SignedInApp.idle(1000)
        assertFalse((bot.adapter.items[at] as BotTextMessageNode).message.actualConsumeType == "diamonds")
        assertEquals(android.view.View.VISIBLE, row(bot, at).imageView.binding.diamondsGroup.visibility)
    }
}
