/*
 * Signs in as a guest with a device token against the test server and registers and reads back a
 * profile. It then signs out and expects the next profile fetch to fail with code 401. Before
 * every test, the application is pointed at the test server.
 */
package app.core

import server.SignedInApp
import org.robolectric.RuntimeEnvironment
import dramero.world.android.network.ApiException
import dramero.world.android.network.NetworkTestApp
import dramero.world.android.network.datakt.AuthUser
import dramero.world.android.network.datakt.Device
import dramero.world.android.network.datakt.LoginSignInData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.TestServer

@RunWith(RobolectricTestRunner::class)
@Config(application = NetworkTestApp::class)
class SignInSessionTest {
    @Before
    fun pointAtServer() {
        TestServer.pointAppAt(RuntimeEnvironment.getApplication())
    }

    @Test
    fun guestSessionCarriesTheSignUpProfileUntilSignOut() = SignedInApp.await {
        val guest = LoginSignInData(authType = "deviceToken", device = Device(identifier = "device-1"))
        val user = SessionRepo.signInAlt(guest)
        assertTrue(SessionRepo.isLoggedIn)
        // The session must report the signed-in user's id; if signInAlt returned null, getUserId
        // must also be null for this to pass.
        assertEquals(user?.userId, SessionRepo.getUserId())
        assertEquals("deviceToken", SessionRepo.getGrantType())

        ProfileRepository.registerProfile(AuthUser(nickname = "Rose", lookingForGender = "male"))
        val profile = ProfileRepository.fetchProfile()
        assertEquals("Rose", profile.nickname)
        assertEquals("male", profile.lookingForGender)

        // After sign-out, fetchProfile must throw ApiException; returning normally reaches fail
        // instead.
        signOut {}
        try {
            ProfileRepository.fetchProfile()
            fail("the session outlived sign-out")
        } catch (e: ApiException) {
            assertEquals(401, e.code)
        }
    }
}
