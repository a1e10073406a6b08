package dramero.world.android.viewmodel.home

import app.core.CommonDialogFragment
import app.core.DailyBonusAdapter
import app.core.HomeFragment
import app.core.HomeTab
import dramero.world.android.network.datakt.DailBonus
import dramero.world.android.viewmodel.main.MainAct
import dramero.world.android.viewmodel.main.SignedInMain
import dramero.world.android.viewmodel.signin.DailBonusDlgView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.SignedInApp

/** The Card tab's daily bonus dialog, which opens by itself while today's check-in is open. */
@RunWith(RobolectricTestRunner::class)
class DailyBonusTest {
    private lateinit var main: MainAct
    private lateinit var home: HomeFragment

    /** The dialog once it shows the server's seven days. */
    private fun dialog(device: String): DailBonusDlgView {
        main = SignedInMain.start(device)
        home = SignedInApp.tab(main, HomeTab.Card) as HomeFragment
        val view = SignedInApp.waitFor { dialogView() }!!
        assertTrue(SignedInMain.until { view.binding.rv.childCount == 7 })
        return view
    }

    private fun dialogView() = (main.supportFragmentManager.findFragmentByTag("DailBonusDlg") as CommonDialogFragment?)
        ?.view?.let { SignedInApp.views(it, DailBonusDlgView::class.java).firstOrNull() }

    private fun days(view: DailBonusDlgView) = (view.binding.rv.adapter as DailyBonusAdapter).items.map { it as DailBonus }

    private fun balance() = home.binding.balanceView.findViewById<android.widget.TextView>(meow.world.hello.R.id.coin_num).text.toString()

    @Test
    fun claimingTodayPaysItsDiamonds() {
        val view = dialog("bonus-claim")
        // a new user's cycle starts today: the seed's seven amounts, the first one claimable
        val texts = SignedInMain.texts(view.binding.rv)
        assertEquals(listOf("Day 1", "+2", "Day 2", "+2", "Day 3", "+3", "Day 4", "+3", "Day 5", "+5", "Day 6", "+5", "Day 7", "+10"), texts)
        assertEquals("activeClaimable", days(view)[0].status)
        assertEquals("0", balance())
        view.binding.rv.getChildAt(0).performClick()
        assertTrue(SignedInMain.until { balance() == "2" })
        assertEquals("Bonus received", ShadowToast.getTextOfLatestToast())
        assertEquals("claimed", days(view)[0].status)
        assertFalse(view.isAttachedToWindow)
        // the bonus icon opens the dialog again, with today's day claimed on the server
        home.binding.bonusImage.performClick()
        val again = SignedInApp.waitFor { dialogView()?.takeIf { it !== view && it.binding.rv.childCount == 7 } }!!
        assertEquals("claimed", days(again)[0].status)
    }

    @Test
    fun aDayNotYetOpenTakesNoTap() {
        val view = dialog("bonus-upcoming")
        assertEquals("upcomingNotParticipated", days(view)[1].status)
        view.binding.rv.getChildAt(1).performClick()
        SignedInMain.run(1500)
        // no claim is sent: no loading bar, the dialog stays and the balance too
        assertFalse(view.binding.loading.isShown)
        assertTrue(view.isAttachedToWindow)
        assertEquals("0", balance())
    }
}
