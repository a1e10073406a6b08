package dramero.world.android.viewmodel.ugc

import android.widget.TextView
import app.core.AppState
import app.core.RegisterDialog
import dramero.world.android.network.datakt.ThirdAuthData
import dramero.world.android.network.datakt.UgcDraftData
import dramero.world.android.viewmodel.ugc.image.UgcCreateImageAct
import meow.world.hello.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import server.SignedInApp
import androidx.fragment.app.DialogFragment

/** The tab bar's "+": a guest is asked to register; a formal user starts a character, or is offered the saved draft. */
@RunWith(RobolectricTestRunner::class)
class UgcButtonTest {
    @Test
    fun aGuestIsAskedToRegister() {
        val main = SignedInApp.main("ugc-guest")
        main.mainBinding.tabBar.binding.ugc.performClick()
        SignedInApp.idle(500)
        assertTrue(ShadowDialog.getLatestDialog() is RegisterDialog)
    }

    @Test
    fun aFormalUserStartsACharacterOrTheSavedDraft() {
        val main = SignedInApp.main("ugc-formal", ThirdAuthData("oauth-google", "ugc-formal-id", "token"))
        val plus = main.mainBinding.tabBar.binding.ugc
        plus.performClick()
        val notice = SignedInApp.waitFor { main.supportFragmentManager.findFragmentByTag("showDraftNoticeDlg") as DialogFragment? }!!
        val start = SignedInApp.click(notice.dialog!!.findViewById<TextView>(R.id.right))!!
        assertEquals(UgcCreateImageAct::class.java.name, start.component?.className)
        assertFalse(SignedInApp.open(start).isFinishing)

        AppState.ugcRepo.saveDraft(UgcDraftData(taskPrompt = "a knight"))
        SignedInApp.idle(600)
        plus.performClick()
        assertNotNull(SignedInApp.waitFor { main.supportFragmentManager.findFragmentByTag("showUseDraftDataDlg") })
    }
}
