package app.core

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import dramero.world.android.network.datakt.AuthUser
import dramero.world.android.network.datakt.Device
import dramero.world.android.network.datakt.LoginSignInData
import dramero.world.android.viewmodel.account.SignUpAct
import dramero.world.android.viewmodel.main.MainAct
import kotlinx.coroutines.runBlocking
import meow.world.hello.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import dramero.world.android.viewmodel.register.SignInDriver as D

/** The sign-in sheet that a guest gets before UGC or paying (LoginDialog is the same sheet). */
@RunWith(RobolectricTestRunner::class)
class RegisterDialogTest {
    @Before
    fun pointAtServer() = D.pointAtServer()

    @Test
    fun aGuestSignsInWithGoogleFromTheSheetAndStartsSignUp() {
        runBlocking {
            SessionRepo.signInAlt(LoginSignInData(authType = "deviceToken", device = Device(identifier = "sheet-guest")))
            ProfileRepository.registerProfile(AuthUser(nickname = "Rose", lookingForGender = "male", avatar = "avatar.png"))
        }
        val main = D.launch<MainAct>(Intent(D.app, MainAct::class.java))
        val sheet = LoginDialog(main).apply { show() }
        sheet.findViewById<View>(R.id.google_item)!!.performClick()
        val signIn = shadowOf(main).nextStartedActivityForResult
        shadowOf(D.app).nextStartedActivity // the same start, in the plain list
        val account = GoogleSignInAccount.zab("""{"id":"g-2","tokenId":"sheet-token","email":"rose@example.com","expirationTime":${Long.MAX_VALUE / 1000},"obfuscatedIdentifier":"g-2","grantedScopes":[]}""")
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        // The Google account is a new user: sign-up starts at the avatar.
        val next = D.nextStarted(main)!!
        assertEquals(SignUpAct::class.java.name, next.component?.className)
        assertEquals(ProfileField.AVATAR, next.getSerializableExtra("arg_signup_step"))
        assertEquals("oauth", SessionRepo.getGrantType())
    }
}
