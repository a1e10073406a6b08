package dramero.world.android.viewmodel.me

import android.content.Intent
import app.core.AppState
import app.core.CreateCharacterRequest
import app.core.HomeTab
import app.core.RegisterDialog
import app.core.RelationFragment
import dramero.world.android.network.datakt.UgcDraftData
import dramero.world.android.viewmodel.community.relation.RelationListAct
import dramero.world.android.viewmodel.me.selfugcdetail.MeUgcCharacterDetailAct
import dramero.world.android.viewmodel.me.settings.SettingsAct
import dramero.world.android.viewmodel.pay.PaymentAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import server.SignedInApp

/** The Me tab's buttons: each starts its screen, and the screen comes up. */
@RunWith(RobolectricTestRunner::class)
class MeTabScreensTest {
    @Test
    fun eachButtonOpensItsScreen() {
        val main = SignedInApp.main("me-screens")
        // A character of the user's own, published as the UGC flow's last step does.
        SignedInApp.await { CreateCharacterRequest(UgcDraftData(nickname = "Ivy", introPrompt = "Hi", greetingPrompt = "Hello")).execute() }
        val me = SignedInApp.tab(main, HomeTab.Me) as RelationFragment
        val b = me.binding
        SignedInApp.waitFor { me.viewModel.following.value?.takeIf { it.isNotEmpty() } }
        for ((view, screen) in listOf(
            b.settingsIv to SettingsAct::class.java,
            b.followersContainer to RelationListAct::class.java,
            b.followingContainer to RelationListAct::class.java,
            b.myCharactersItem to MeUgcCharacterDetailAct::class.java,
            b.balanceView to PaymentAct::class.java,
        )) {
            val intent = SignedInApp.click(view) ?: error("nothing opened for ${screen.simpleName}")
            assertEquals(screen.name, intent.component?.className)
            val act = SignedInApp.open(intent)
            assertFalse(screen.simpleName, act.isFinishing)
            if (act is MeUgcCharacterDetailAct) assertEquals(1, SignedInApp.waitFor { act.adapter.itemCount.takeIf { it > 0 } })
        }
        // shown with the server's discordEnabled, from the tab's first show on
        assertTrue(b.discord.isShown)
        val discord = SignedInApp.click(b.discord)!!
        assertEquals(Intent.ACTION_VIEW, discord.action)
        assertEquals(AppState.cfgs.getCfg()!!.discord!!.discordChannelURL, discord.dataString)
        // The create-chatbot item starts the UGC flow, which first asks a guest to register.
        b.createChatBotItem.performClick()
        SignedInApp.idle(300)
        assertTrue(ShadowDialog.getLatestDialog() is RegisterDialog)
        ShadowDialog.getLatestDialog().dismiss() // closed as its cancel does: an open sheet would take the next test's sign-in result
    }
}
