package dramero.world.android.viewmodel.me

import app.core.HomeTab
import app.core.RelationFragment
import dramero.world.android.viewmodel.community.relation.RelationListAct
import dramero.world.android.viewmodel.me.selfugcdetail.MeUgcCharacterDetailAct
import dramero.world.android.viewmodel.me.settings.SettingsAct
import dramero.world.android.viewmodel.pay.PaymentAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.SignedInApp

/** The Me tab's buttons: each starts its screen, and the screen comes up. */
@RunWith(RobolectricTestRunner::class)
class MeTabScreensTest {
    @Test
    fun eachButtonOpensItsScreen() {
        val main = SignedInApp.main("me-screens")
        main.selectTab(HomeTab.Me)
        SignedInApp.idle(1500)
        val me = main.supportFragmentManager.findFragmentByTag(HomeTab.Me.name) as RelationFragment
        val b = me.binding
        for ((view, screen) in listOf(
            b.settingsIv to SettingsAct::class.java,
            b.followersContainer to RelationListAct::class.java,
            b.followingContainer to RelationListAct::class.java,
            b.myCharactersItem to MeUgcCharacterDetailAct::class.java,
            b.balanceView to PaymentAct::class.java,
        )) {
            val intent = SignedInApp.click(view)!!
            assertEquals(screen.name, intent.component?.className)
            val act = SignedInApp.open(intent)
            assertFalse(screen.simpleName, act.isFinishing)
        }
    }
}
