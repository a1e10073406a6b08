package dramero.world.android

import android.content.Intent
import android.os.Looper
import dramero.world.android.viewmodel.main.MainAct
import dramero.world.android.viewmodel.register.RegisterAct
import dramero.world.android.viewmodel.splash.SplashAct
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SignedInApp
import server.TestServer
import java.time.Duration

/** The app as Android starts it (DrameRo from the manifest, then SplashAct) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartRouteTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtServer() {
        TestServer.pointAppAt(app)
    }

    /** Starts the launcher and returns the class of the screen that the app's own route opens. */
    private fun landing(): String? {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashAct::class.java, launch).setup().get()
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            val next = shadowOf(splash).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            if (next != null) return next.component?.className
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun aFreshInstallLandsOnRegister() {
        assertEquals(RegisterAct::class.java.name, landing())
    }

    @Test
    fun aStoredSessionWithACompleteProfileLandsOnMain() {
        SignedInApp.storeSession("start-main")
        assertEquals(MainAct::class.java.name, landing())
    }

    @Test
    fun twoUnauthorizedCallsWithinThreeSecondsRestartOnce() {
        SignedInApp.storeSession("start-unauthorized")
        assertEquals(MainAct::class.java.name, landing())
        // The window is measured on the uptime clock, which on a device is far past 3 s by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val drameRo = app as DrameRo
        drameRo.onUnauthorized()
        drameRo.onUnauthorized()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val restarts = generateSequence { shadowOf(app).nextStartedActivity }
            .filter { it.component?.className == SplashAct::class.java.name && it.getIntExtra("intent_from", 0) == 102 }
            .count()
        assertEquals(1, restarts)
    }
}
