/*
 * Two Robolectric tests of the tab bar's "+" button: each one gets a MainAct from
 * SignedInApp.main, as a guest when no oauth data is given and as a formal user otherwise. Each
 * tap is followed by SignedInApp.idle or waitFor, so that the paused main looper runs the posted
 * work. The tests then find the result either as the latest dialog, as a dialog fragment by its
 * tag, or as the next intent the shadow of the main screen records.
 */
package dramero.world.android.viewmodel.ugc

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.core.AppState
import app.core.ProfileField
import app.core.RegisterDialog
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import dramero.world.android.network.datakt.ThirdAuthData
import dramero.world.android.viewmodel.account.SignUpAct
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.SignedInApp
import androidx.fragment.app.DialogFragment

/** The tab bar's "+": a guest is asked to register (and may sign in there); a formal user starts a character, or is offered the saved draft. */
@RunWith(RobolectricTestRunner::class)
class UgcButtonTest {
    @Test
    fun aGuestIsAskedToRegisterAndSignsInWithGoogle() {
        // Without oauth data, storeSession signs in with "deviceToken", so this user is a guest.
        val main = SignedInApp.main("ugc-guest")
        val plus = main.mainBinding.tabBar.binding.ugc
        plus.performClick()
        // The sheet appears only after posted work runs, so getLatestDialog below would miss it
        // without this idle.
        SignedInApp.idle(600)
        val closed = ShadowDialog.getLatestDialog() as RegisterDialog
        closed.findViewById<View>(R.id.cancel_item)!!.performClick()
        // The sheet is dismissed here, so the next tap must show a new one.
        assertFalse(closed.isShowing)

        // Asked again, the guest signs in with Google: the sheet (LoginDialog before paying) takes the result.
        plus.performClick()
        SignedInApp.idle(600)
        val sheet = ShadowDialog.getLatestDialog() as RegisterDialog
        sheet.findViewById<View>(R.id.google_item)!!.performClick()
        // The Google item starts the sign-in screen for a result; its intent is kept so the result
        // can be answered below.
        val signIn = shadowOf(main).nextStartedActivityForResult
        // Each read pops one started intent, so this empty loop drains the queue and the next read
        // sees only what the sign-in result starts.
        while (shadowOf(main).nextStartedActivity != null) Unit
        // An expiry in seconds far in the future, so the account is never seen as expired during
        // the test.
        val account = GoogleSignInAccount.zab("""{"id":"g-2","tokenId":"sheet-token","email":"rose@example.com","expirationTime":${Long.MAX_VALUE / 1000},"obfuscatedIdentifier":"g-2","grantedScopes":[]}""")
        // The result is delivered as the sign-in screen would return it, under the extras that
        // carry the account and its status.
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        // A new Google user: a formal user, whose sign-up starts at the avatar.
        val next = SignedInApp.waitFor { shadowOf(main).nextStartedActivity }!!
        assertEquals(SignUpAct::class.java.name, next.component?.className)
        assertEquals(ProfileField.AVATAR, next.getSerializableExtra("arg_signup_step"))
        assertTrue(AppState.account.currentUser()!!.formal)
        // A successful sign-in also closes the sheet that asked for it.
        assertFalse(sheet.isShowing)
    }

    @Test
    fun aFormalUserStartsACharacterOrTheSavedDraft() {
        // The oauth data makes storeSession sign in with "oauth", so this user is formal.
        val main = SignedInApp.main("ugc-formal", ThirdAuthData("oauth-google", "ugc-formal-id", "token"))
        val plus = main.mainBinding.tabBar.binding.ugc
        plus.performClick()
        // With no saved draft, the tap shows the draft notice, a DialogFragment that is found by
        // its tag once it is added.
        val notice = SignedInApp.waitFor { main.supportFragmentManager.findFragmentByTag("showDraftNoticeDlg") as DialogFragment? }!!
        // click drains the queue of started screens first, so it returns the screen this tap
        // starts.
        val start = SignedInApp.click(notice.dialog!!.findViewById<TextView>(R.id.right))!!
        assertEquals(UgcCreateImageAct::class.java.name, start.component?.className)
        assertFalse(SignedInApp.open(start).isFinishing)

        // Once a draft is saved, the same button offers that draft instead.
        AppState.ugcRepo.saveDraft(UgcDraftData(taskPrompt = "a knight"))
        // The pause is longer than the 500 ms within which repeated taps on one button are
        // dropped.
        SignedInApp.idle(600)
        plus.performClick()
        assertNotNull(SignedInApp.waitFor { main.supportFragmentManager.findFragmentByTag("showUseDraftDataDlg") })
    }
}
