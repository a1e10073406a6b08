/*
 * Runs the app's API client against the test server under NetworkTestApp, which only counts
 * onUnauthorized and ignores the other network callbacks. Each test signs in with its own device
 * identifier, so its server state stays apart from the others. Each then runs suspend calls
 * through SignedInApp.await and inspects the ApiException they end in. The cases are a server
 * error envelope, a 401 after sign-out, rate limiting and an outdated versionName.
 */
package dramero.world.android.network

import server.SignedInApp
import android.content.Context
import app.core.AccountProvider
import app.core.ChatService
import app.core.MeowApplication
import app.core.ProfileRepository
import app.core.SessionRepo
import app.core.signOut
import dramero.world.android.network.datakt.ChatMessage
import dramero.world.android.network.datakt.Device
import dramero.world.android.network.datakt.LoginSignInData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.TestServer

/** The app's base Application without the start of DrameRo, for the tests of the API client and the session (it counts onUnauthorized). */
class NetworkTestApp : MeowApplication() {
    /**
     * Incremented by each onUnauthorized; the 401 test expects exactly 1 after its one failing
     * call.
     */
    var unauthorized = 0
    override val accountProvider: AccountProvider? get() = null
    override val appContext: Context get() = this
    override fun onUnauthorized() { unauthorized++ }
    override fun onServerError() {}
    override fun onNetworkFailure() {}
}

/** The app's own client (ApiCaller, its interceptors and services) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NetworkTestApp::class)
class ApiCallerTest {
    private val app get() = RuntimeEnvironment.getApplication() as NetworkTestApp

    @Before
    fun pointAtServer() {
        TestServer.pointAppAt(app)
    }

    private fun signIn(device: String) = SignedInApp.await {
        SessionRepo.signInAlt(LoginSignInData(authType = "deviceToken", device = Device(identifier = device)))
    }

    /**
     * Returns the ApiException the block ends in. A block that completes normally throws
     * AssertionError, and any other exception propagates unchanged.
     */
    private fun failure(block: suspend () -> Unit): ApiException {
        try {
            SignedInApp.await { block() }
        } catch (e: ApiException) {
            return e
        }
        throw AssertionError("the call did not fail")
    }

    @Test
    fun anErrorEnvelopeBecomesAnApiExceptionWithTheServersCodeAndMessage() {
        signIn("api-error")
        // The payload is only spaces; the server's code 40501 and its text come back as the
        // exception's code and message.
        val e = failure { ChatService().send("3001", ChatMessage(payload = "   ")) }
        assertEquals(40501, e.code)
        assertEquals("empty message", e.message)
    }

    @Test
    fun a401ReachesTheAppBeforeTheCaller() {
        signIn("api-401")
        SignedInApp.await { signOut {} }
        val e = failure { ProfileRepository.fetchProfile() }
        assertEquals(401, e.code)
        // Read after the failed call, so it shows that the app's hook ran once for the single 401.
        assertEquals(1, app.unauthorized)
    }

    @Test
    fun a429GivesTooManyRequestsWithTheDelayCappedAtTenSeconds() {
        signIn("api-429")
        val chat = ChatService()
        // Five sends succeed here, so the sixth below is the one expected to be refused.
        SignedInApp.await { repeat(5) { chat.send("3001", ChatMessage(payload = "hello $it")) } }
        val e = failure { chat.send("3001", ChatMessage(payload = "one more")) }
        assertTrue(e is ApiException.TooManyRequests)
        assertEquals(10, (e as ApiException.TooManyRequests).retrySecond)
    }

    @Test
    fun anExpiredClientFailsEvenOnA200() {
        // Lowers the installed package's versionName in Robolectric's package manager before
        // signing in. The sign-in must then fail with code 300000 even though the server answers
        // 200.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "0.9"
        val e = failure { SessionRepo.signInAlt(LoginSignInData(authType = "deviceToken", device = Device(identifier = "api-old"))) }
        assertEquals(300000, e.code)
    }
}
