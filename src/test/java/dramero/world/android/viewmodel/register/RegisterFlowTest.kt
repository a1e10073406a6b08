/*
 * Drives sign-in and sign-up end to end under Robolectric. It launches SplashAct as the launcher
 * does, signs in as guest, with Google or with Facebook by handing built results back to
 * RegisterAct, steps through SignUpAct's fragments, and signs out from settings. Screens never
 * start on their own: the test reads each started intent with nextStarted, launches it itself, and
 * passes results back with receiveResult. Each test points SignInDriver at the server first and
 * restores the device afterwards.
 */
package dramero.world.android.viewmodel.register

import server.SignedInApp
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import android.net.Uri
import app.core.AppState
import app.core.AvatarPickerFragment
import app.core.NicknameFragment
import app.core.ProfileField
import app.core.ProfileRepository
import app.core.SessionRepo
import app.core.SignUpLookingForFragment
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.login.LoginClient
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import dramero.world.android.network.datakt.AuthUser
import dramero.world.android.network.datakt.Device
import dramero.world.android.network.datakt.LoginSignInData
import dramero.world.android.network.datakt.ThirdAuthData
import dramero.world.android.mediapicker.CropActivity
import dramero.world.android.viewmodel.account.SignUpAct
import dramero.world.android.viewmodel.main.MainAct
import dramero.world.android.viewmodel.me.settings.SettingsAct
import dramero.world.android.viewmodel.splash.SplashAct
import meow.world.hello.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import dramero.world.android.viewmodel.register.SignInDriver as D

/** Sign-in from RegisterAct, the sign-up steps and sign-out, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class RegisterFlowTest {
    @Before
    fun pointAtServer() = D.pointAtServer()

    @After
    fun restoreDevice() = D.restoreDevice()

    /** The launcher as Android starts it; returns the screen that the app's route opens. */
    private fun startApp(): Intent {
        // The launcher action and category aimed at SplashAct. The next started activity is the
        // route it picks: register, sign-up or main.
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(D.app, SplashAct::class.java)
        // The splash must start something, or the non-null assertion fails here.
        return D.nextStarted(D.launch<Activity>(launch))!!
    }

    /**
     * The current sign-up step is whichever fragment sits in sign_up_frag.
     */
    private fun step(act: FragmentActivity) = act.supportFragmentManager.findFragmentById(R.id.sign_up_frag)

    /**
     * Waits for step T. On timeout the latest toast text becomes the failure message, so an error
     * the app showed explains the failure.
     */
    private inline fun <reified T> waitForStep(act: FragmentActivity) =
        assertTrue("${ShadowToast.getTextOfLatestToast()}", D.idleUntil { step(act) is T })

    @Test
    fun guestSignInRunsTheThreeSignUpStepsToMain() {
        // A fresh device identity, so the guest sign-in creates a new user who must pass all three
        // steps.
        D.freshDevice("three-steps")
        val register = D.launch<Activity>(startApp())
        register.findViewById<View>(R.id.guest_item).performClick()
        val signUp = D.nextStarted(register)!!
        assertEquals(SignUpAct::class.java.name, signUp.component?.className)
        val act = D.launch<FragmentActivity>(signUp)
        // A new guest starts at the avatar step.
        assertTrue(step(act) is AvatarPickerFragment)

        // The last avatar item picks an own photo: Android's picker hands back a file, the crop
        // screen (CropRequest) cuts it square, and the cut is uploaded as the avatar.
        avatarItem(act, -1).performClick()
        // The picker screen started by the avatar item. It in turn starts the system GET_CONTENT
        // chooser.
        val pick = D.nextStarted(act)!!
        val picker = D.launch<Activity>(pick)
        val gallery = D.nextStarted(picker)!!
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.action)
        val photo = File(D.app.cacheDir, "face.jpg")
        // A real 96x64 JPEG is written, so the crop screen has a non-square image to cut square.
        photo.outputStream().use { Bitmap.createBitmap(96, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The gallery result hands the file's URI back to the picker, which then starts the crop
        // screen.
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val cropStart = D.nextStarted(picker)!!
        val crop = D.launch<CropActivity>(cropStart)
        crop.findViewById<View>(R.id.choose).performClick()
        // Results travel back in the reverse of start order: crop to picker first, then picker to
        // the sign-up screen.
        handBack(crop, picker, cropStart)
        handBack(picker, act, pick)

        waitForStep<NicknameFragment>(act)
        act.findViewById<TextView>(R.id.nickname_edit).text = "Rose"
        act.findViewById<View>(R.id.nickname_continue_btn).performClick()

        waitForStep<SignUpLookingForFragment>(act)
        act.onBackPressed() // back is turned off in sign-up
        assertFalse(act.isFinishing)
        act.findViewById<RadioGroup>(R.id.rg_look).check(R.id.rb_male)
        act.findViewById<View>(R.id.continue_btn).performClick()
        // Choosing an orientation on the last step ends sign-up and starts MainAct.
        assertEquals(MainAct::class.java.name, D.nextStarted(act)?.component?.className)

        val user = SignedInApp.await { ProfileRepository.fetchProfile() }
        assertEquals("Rose", user.nickname)
        assertEquals("male", user.lookingForGender)
        // The uploaded crop became the avatar, and its URL contains /files/.
        assertTrue(user.avatar!!.contains("/files/"))
        // The session is stored: the next start goes straight to the main screen.
        assertEquals(MainAct::class.java.name, startApp().component?.className)
    }

    @Test
    fun aPresetAvatarBringsItsNicknameAndSkipsToLookingFor() {
        // Signs in directly by device token and skips the launcher, so SignUpAct can be opened at
        // a chosen step.
        SignedInApp.await { SessionRepo.signInAlt(LoginSignInData(authType = "deviceToken", device = Device(identifier = "preset-avatar"))) }
        // The test expects grid item 0 to show this first preset.
        val preset = SignedInApp.await { AppState.cfgs.cfgStore.refresh() }!!.avatars.first() // the config that the splash loads
        // arg_signup_step opens the flow at the avatar step.
        val act = D.launch<FragmentActivity>(Intent(D.app, SignUpAct::class.java).putExtra("arg_signup_step", ProfileField.AVATAR))
        avatarItem(act, 0).performClick()
        act.findViewById<View>(R.id.continue_btn).performClick()
        // The nickname step is skipped because the preset supplies a nickname.
        waitForStep<SignUpLookingForFragment>(act)
        val user = SignedInApp.await { ProfileRepository.fetchProfile() }
        assertEquals(preset.avatar, user.avatar)
        assertEquals(preset.nickname, user.nickname)
    }

    /** The avatar grid's item at [position] (from the end when negative), laid out as on a phone. */
    private fun avatarItem(act: FragmentActivity, position: Int): View {
        val grid = act.findViewById<RecyclerView>(R.id.avatar_rv)
        // Measured and laid out at 1080x1920 so the RecyclerView binds its view holders; without a
        // layout it has none to find.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        // Negative positions count from the end: with 9 items, -1 gives index 8.
        val index = if (position < 0) grid.adapter!!.itemCount + position else position
        // The holder exists only if the item fell inside the laid-out area.
        return grid.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /** Once [from] finishes, its result reaches [to], which started it with [started]. */
    private fun handBack(from: Activity, to: Activity, started: Intent) {
        // Waits until the child screen finishes, then requires that it ended with RESULT_OK.
        assertTrue(D.idleUntil { from.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(from).resultCode)
        // Delivers the child's result code and data to the parent as the reply to the intent the
        // parent started.
        shadowOf(to).receiveResult(started, shadowOf(from).resultCode, shadowOf(from).resultIntent)
    }

    @Test
    fun anEmptyNicknameIsNotSubmitted() {
        SignedInApp.await { SessionRepo.signInAlt(LoginSignInData(authType = "deviceToken", device = Device(identifier = "empty-nickname"))) }
        val act = D.launch<FragmentActivity>(Intent(D.app, SignUpAct::class.java).putExtra("arg_signup_step", ProfileField.NICKNAME))
        waitForStep<NicknameFragment>(act)
        act.findViewById<View>(R.id.nickname_continue_btn).performClick()
        // Idles 2 s with a condition that never holds, giving any submission time to go through
        // before the step is checked.
        D.idleUntil(2_000) { false }
        assertTrue(step(act) is NicknameFragment)
        // orEmpty treats a null nickname the same as an empty one, so either counts as never set.
        assertEquals("", SignedInApp.await { ProfileRepository.fetchProfile() }.nickname.orEmpty())
    }

    @Test
    fun aGoogleResultHandedBackSignsIn() {
        val register = D.launch<Activity>(startApp())
        register.findViewById<View>(R.id.google_item).performClick()
        // The Google sign-in intent, started for a result.
        val signIn = shadowOf(register).nextStartedActivityForResult
        // Read and discarded so that the later nextStarted check sees only what follows the
        // result.
        shadowOf(D.app).nextStartedActivity // the same start, in the plain list
        assertNotNull(signIn)
        // An account built from JSON with a very large expirationTime (Long.MAX_VALUE divided by
        // 1000), so it does not count as expired.
        val account = GoogleSignInAccount.zab("""{"id":"g-1","tokenId":"google-id-token","email":"rose@example.com","displayName":"Rose","expirationTime":${Long.MAX_VALUE / 1000},"obfuscatedIdentifier":"g-1","grantedScopes":[]}""")
        // The extras the sign-in result is read from: the account and a success status.
        val result = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        shadowOf(register).receiveResult(signIn.intent, Activity.RESULT_OK, result)
        assertEquals(SignUpAct::class.java.name, D.nextStarted(register)?.component?.className)
        // A Google sign-in is stored with the oauth grant type.
        assertEquals("oauth", SessionRepo.getGrantType())
    }

    @Test
    fun aFailedGoogleResultSignsNobodyInAndSaysSo() {
        val register = D.launch<Activity>(startApp())
        register.findViewById<View>(R.id.google_item).performClick()
        val signIn = shadowOf(register).nextStartedActivityForResult
        shadowOf(D.app).nextStartedActivity // the same start, in the plain list
        // The result carries only a failure status and no account.
        shadowOf(register).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInStatus", Status(12500)))
        // Nothing starts within 2 s, the user stays signed out, and the third-party error toast is
        // shown.
        assertNull(D.nextStarted(register, 2_000))
        assertFalse(SessionRepo.isLoggedIn)
        assertEquals(D.app.getString(R.string.DRAMERO_THIRD_PART_LOGIN_ERROR_TOAST), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFacebookResultHandedBackSignsIn() {
        val register = D.launch<Activity>(startApp())
        register.findViewById<View>(R.id.facebook_item).performClick()
        val signIn = shadowOf(register).nextStartedActivityForResult
        shadowOf(D.app).nextStartedActivity // the same start, in the plain list
        // The SDK's request is read back from the started intent, so the token below matches its
        // application id and permissions.
        val request = signIn.intent.getBundleExtra("com.facebook.LoginFragment:Request")!!
            .getParcelable<LoginClient.Request>("request")!!
        // A token for user fb-1 built from that request.
        val token = AccessToken("facebook-token", request.applicationId, "fb-1", request.permissions, null, null,
            AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        // Wrapped as the SDK's token result under the key the login fragment reads.
        val result = Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token))
        shadowOf(register).receiveResult(signIn.intent, Activity.RESULT_OK, result)
        assertEquals(SignUpAct::class.java.name, D.nextStarted(register)?.component?.className)
        // A Facebook sign-in is stored with the oauth grant type, as Google's is.
        assertEquals("oauth", SessionRepo.getGrantType())
    }

    @Test
    fun signOutReturnsToRegisterAndTheNextStartLandsThere() {
        // Signs in through oauth and completes the profile in one await, so the launcher route
        // goes straight to MainAct.
        SignedInApp.await {
            SessionRepo.signIn(LoginSignInData(authType = "oauth", oauth = ThirdAuthData("oauth-google", "", "sign-out-token"), device = Device(identifier = "sign-out")))
            ProfileRepository.registerProfile(AuthUser(nickname = "Rose", lookingForGender = "male", avatar = "avatar.png"))
        }
        assertEquals(MainAct::class.java.name, startApp().component?.className)

        val settings = D.launch<SettingsAct>(Intent(D.app, SettingsAct::class.java))
        settings.findViewById<View>(R.id.account_management).performClick()
        // The account sheet is a DialogFragment that appears asynchronously, so the test idles
        // until its tag is found.
        assertTrue(D.idleUntil { settings.supportFragmentManager.findFragmentByTag("AccountManagementDlg") != null })
        val sheet = (settings.supportFragmentManager.findFragmentByTag("AccountManagementDlg") as androidx.fragment.app.DialogFragment).dialog!!
        // The sheet's primary button signs out and starts RegisterAct from settings.
        sheet.findViewById<View>(R.id.primary_button).performClick()
        assertEquals(RegisterAct::class.java.name, D.nextStarted(settings)?.component?.className)
        assertFalse(SessionRepo.isLoggedIn)

        // With the session cleared, a new launch routes to RegisterAct again.
        assertEquals(RegisterAct::class.java.name, startApp().component?.className)
    }
}
