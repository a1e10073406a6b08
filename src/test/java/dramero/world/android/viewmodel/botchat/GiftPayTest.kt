package dramero.world.android.viewmodel.botchat

import android.view.View
import app.core.PaymentDialog
import app.core.RegisterDialog
import dramero.world.android.network.datakt.ThirdAuthData
import dramero.world.android.viewmodel.main.MainAct
import meow.world.hello.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.SignedInApp

/** A gift in a bot chat costs diamonds: a guest who confirms it is asked to sign in (the LoginDialog) before paying; a formal user short of diamonds gets the payment dialog. */
@RunWith(RobolectricTestRunner::class)
class GiftPayTest {
    /** Opens a bot chat, taps the gift and confirms it: the pay check runs. */
    private fun sendGift(main: MainAct): BotChatAct {
        BotChatAct.start(main, botId = "3001", botEnable = true)
        val bot = SignedInApp.open(SignedInApp.waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!) as BotChatAct
        bot.messageBar!!.barCenterSendGift.performClick()
        SignedInApp.idle(300)
        assertTrue(bot.sendGiftConfirmView!!.isShown)
        bot.sendGiftConfirmView!!.findViewById<View>(R.id.confirmButton).performClick()
        SignedInApp.idle(600)
        return bot
    }

    @Test
    fun aGuestSendingAGiftGetsTheSignInSheet() {
        val bot = sendGift(SignedInApp.main("gift-guest"))
        val sheet = ShadowDialog.getLatestDialog() as RegisterDialog
        assertSame(bot, sheet.act)
        assertTrue(sheet.isShowing)
        sheet.findViewById<View>(R.id.cancel_item)!!.performClick()
        assertFalse(sheet.isShowing)
    }

    @Test
    fun aFormalUserWithoutTheDiamondsGetsThePaymentDialog() {
        val bot = sendGift(SignedInApp.main("gift-formal", ThirdAuthData("oauth-google", "gift-formal-id", "token")))
        val pay = SignedInApp.waitFor { ShadowDialog.getLatestDialog() as? PaymentDialog }!!
        assertSame(bot, pay.act)
        assertTrue(pay.isShowing)
        assertTrue(pay.goodsAdapter.items.isNotEmpty())
        pay.dismiss()
    }
}
