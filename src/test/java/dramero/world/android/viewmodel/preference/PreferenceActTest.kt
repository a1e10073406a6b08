/*
 * Checks that PreferenceAct, opened for a device-token session, saves the chosen orientation to
 * the profile and then starts PreferencePhotoAct. The @Before points SignInDriver at the server
 * before any sign-in happens.
 */
package dramero.world.android.viewmodel.preference

import server.SignedInApp
import android.content.Intent
import android.view.View
import android.widget.RadioGroup
import app.core.ProfileRepository
import app.core.SessionRepo
import dramero.world.android.network.datakt.Device
import dramero.world.android.network.datakt.LoginSignInData
import meow.world.hello.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import dramero.world.android.viewmodel.register.SignInDriver as D

@RunWith(RobolectricTestRunner::class)
class PreferenceActTest {
    @Before
    fun pointAtServer() = D.pointAtServer()

    @Test
    fun aFirstLoginSavesTheOrientationAndGoesOnToThePhotoStep() {
        // Signs in first, so the continue click has a session to save the profile under.
        SignedInApp.await { SessionRepo.signInAlt(LoginSignInData(authType = "deviceToken", device = Device(identifier = "preference"))) }
        val act = D.launch<PreferenceAct>(Intent(D.app, PreferenceAct::class.java))
        act.findViewById<RadioGroup>(R.id.rg_look).check(R.id.rb_female)
        act.findViewById<View>(R.id.continue_btn).performClick()
        assertEquals(PreferencePhotoAct::class.java.name, D.nextStarted(act)?.component?.className)
        // The value is fetched back from the server, which shows that the click saved it there.
        assertEquals("female", SignedInApp.await { ProfileRepository.fetchProfile() }.lookingForGender)
    }
}
