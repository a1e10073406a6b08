package dramero.world.android.viewmodel.register

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import app.core.AndroidIdProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import server.TestServer
import java.time.Duration

/** Runs the app's screens as Android would: drives the paused main looper and starts what they start. */
object SignInDriver {
    val app get() = RuntimeEnvironment.getApplication()

    fun pointAtServer() {
        TestServer.pointAppAt(app)
        // DrameRo read the Android id before the test could give the device one.
        AndroidIdProvider.instance?.let { if (it.androidId == null) it.androidId = "-1" }
    }

    private val shown = mutableListOf<ActivityController<out Activity>>()

    /** A device of its own: the guest account that the server keys by the device's id is new. */
    fun freshDevice(androidId: String) {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, androidId)
        AndroidIdProvider.instance?.let { it.androidId = "-1"; it.cachedUuid = null }
    }

    /** Idles until [done] holds or [ms] pass; a finished activity is destroyed, as Android does. */
    fun idleUntil(ms: Long = 15_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            shown.filter { it.get().isFinishing }.forEach { shown.remove(it); it.pause().stop().destroy() }
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** The next activity that [act] (or anything in the app) starts, within [ms]. */
    fun nextStarted(act: Activity, ms: Long = 15_000): Intent? {
        var next: Intent? = null
        idleUntil(ms) { next = shadowOf(act).nextStartedActivity ?: shadowOf(app).nextStartedActivity; next != null }
        return next
    }

    /**
     * Creates and shows the activity that [intent] names, as Android does for a started intent, and
     * lets half a second pass: the app's click listeners drop a click within 500 ms of uptime 0.
     */
    fun <T : Activity> launch(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().also { shown.add(it) }.get()
            .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) }
    }
}
