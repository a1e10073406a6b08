/*
 * Deletes a signed-in user's session on the test server while the app keeps its token. Two tabs
 * then make calls that get 401, and together they must start SplashAct with intent_from 102 only
 * once and show the authorization toast.
 */
package dramero.world.android

import app.core.HomeTab
import app.core.SessionRepo
import dramero.world.android.network.datakt.LoginAuthData
import dramero.world.android.viewmodel.main.SignedInMain
import dramero.world.android.viewmodel.splash.SplashAct
import meow.world.hello.R
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.SignedInApp
import server.TestServer

/** A session that the server no longer knows (signed out elsewhere) sends the app back to its start. */
@RunWith(RobolectricTestRunner::class)
class UnauthorizedTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theFirst401RestartsAtTheSplashOnce() {
        val main = SignedInMain.start("signed-out-elsewhere")
        val token = (SessionRepo.authPrefs.get() as LoginAuthData).accessToken
        // Deletes the session with the app's own bearer token, so every later call carrying that
        // token is refused.
        OkHttpClient().newCall(Request.Builder().url(TestServer.server.baseUrl() + "/v1/session")
            .header("Authorization", "Bearer $token").delete().build()).execute().close()
        // Drains the intents started so far, so the count below sees only those started after the
        // 401s.
        while (shadowOf(app).nextStartedActivity != null) Unit

        // the tabs' calls now answer 401
        SignedInApp.tab(main, HomeTab.Msg)
        SignedInApp.tab(main, HomeTab.Me)
        SignedInApp.idle(500)
        // Each nextStartedActivity call removes one intent and returns null when none remain,
        // which ends the sequence; a restart for each of the two 401s would make the count 2.
        val restarts = generateSequence { shadowOf(app).nextStartedActivity }
            .filter { it.component?.className == SplashAct::class.java.name && it.getIntExtra("intent_from", 0) == 102 }
            .count()
        assertEquals(1, restarts)
        assertEquals(app.getString(R.string.DRAMERO_ERROR_AUTHORIZATION), ShadowToast.getTextOfLatestToast())
    }
}
