package dramero.world.android.viewmodel.main

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.AndroidIdProvider
import app.core.ProfileRepository
import app.core.SessionRepo
import dramero.world.android.network.datakt.AuthUser
import dramero.world.android.network.datakt.Device
import dramero.world.android.network.datakt.LoginSignInData
import dramero.world.android.viewmodel.splash.SplashAct
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.TestServer
import java.time.Duration

/** MainAct as the start route opens it for a new user (device [device]) with a complete profile. */
object SignedInMain {
    fun start(device: String): MainAct {
        val app = RuntimeEnvironment.getApplication()
        TestServer.pointAppAt(app)
        // DrameRo's start may have looked the id up before the test gave the device one
        AndroidIdProvider.instance?.let { if (it.androidId == null) it.androidId = "-1" }
        runBlocking {
            SessionRepo.signInAlt(LoginSignInData(authType = "deviceToken", device = Device(identifier = device)))
            ProfileRepository.registerProfile(AuthUser(nickname = "Rose", lookingForGender = "male", avatar = "avatar.png"))
        }
        val splash = Robolectric.buildActivity(SplashAct::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        var next: Intent? = null
        val end = System.currentTimeMillis() + 15_000
        while (next == null && System.currentTimeMillis() < end) {
            run(200)
            next = shadowOf(splash).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        }
        val main = Robolectric.buildActivity(MainAct::class.java, next).setup().get()
        run(2000)
        return main
    }

    /** Runs the main looper for about [ms] of real time, letting network threads answer. */
    fun run(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
    }

    /** Runs the looper until [done] holds (at most 10 s). */
    fun until(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) run(200)
        return done()
    }

    /** The texts of the shown views under [view]. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
